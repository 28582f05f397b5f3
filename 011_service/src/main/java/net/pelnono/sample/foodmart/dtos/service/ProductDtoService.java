/*
 * Serves products by pairing ProductDto with the Product entity for the generic base service.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.entities.Product;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs ProductDto with the Product entity.
 */
public class ProductDtoService extends AbstractDTOService<ProductDto, Product> {

	public ProductDtoService() {
		// The persistence id is fixed at construction and matches the one the other services shown
		// here set.
		this.setPersistenceId("businessdata");
	}

	@Override
	public Class<ProductDto> getDtoClass() {
		return ProductDto.class;
	}

	@Override
	public Class<Product> getEntityClass() {
		return Product.class;
	}

	@Override
	public Object getId(ProductDto dto) {
		return dto.getId();
	}
}
