package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.SalesFactDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxDto;
import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.SalesTax;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class CashPositionDtoMapper<DTO extends CashPositionDto, ENTITY extends CashPosition> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	/**
	 * creates a new entity instance. This is called by the mapping algorythm
	 * when an entity has to be created.
	 */
	public CashPosition createEntity() {
		return new CashPosition();
	}

	/**
	 * creates a new DTO instance. This is called by the mapping algorythm when
	 * a DTO has to be created.
	 */
	public CashPositionDto createDto() {
		return new CashPositionDto();
	}

	/**
	 * maps the internal EntityType CashPosition to the public DtoType CashPositionDto
	 */
	public void mapToDTO(CashPositionDto dto, CashPosition entity, MappingContext context) {
		

		// Both directions require a context because it holds the registry that breaks cycles and
		// the level counter that the reference mappers change.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// register the mapped entity with its corresponding dto in the context.
		// this way, we can later use it to avoid mapping cycles.
		context.register(createDtoHash(entity), dto);
		

		// map BaseUUID's attributes
		super.mapToDTO(dto, entity, context);

		dto.setNow(toDto_now(entity, context));
		dto.setQuantity(toDto_quantity(entity, context));
		dto.setPrice(toDto_price(entity, context));
		dto.setAmount(toDto_amount(entity, context));
		dto.setSlip(toDto_slip(entity, context));
		dto.setProduct(toDto_product(entity, context));
		dto.setSales(toDto_sales(entity, context));
		dto.setSalestax(toDto_salestax(entity, context));

	}
	
	/**
	 * maps the public DtoType CashPositionDto to the internal EntityType CashPosition
	 */
	public void mapToEntity(CashPositionDto dto, CashPosition entity, MappingContext context) {

		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// register the mapped dto with its corresponding entity in the context.
		// this way, we can later use it to avoid mapping cycles.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);

		// map BaseUUID's attributes
		super.mapToEntity(dto, entity, context);

		entity.setNow(toEntity_now(dto, entity, context));
		entity.setQuantity(toEntity_quantity(dto, entity, context));
		entity.setPrice(toEntity_price(dto, entity, context));
		entity.setAmount(toEntity_amount(dto, entity, context));
		entity.setSlip(toEntity_slip(dto, entity, context));
		entity.setProduct(toEntity_product(dto, entity, context));
		entity.setSales(toEntity_sales(dto, entity, context));
		entity.setSalestax(toEntity_salestax(dto, entity, context));
		
	}

	
	/**
	 * Maps attribute now of type Date.
	 * @param in in from attribute type is Date
	 * @param context the context contains information about the mapping process
	 * @return Date the mapped dto attribute
	 */
	protected Date toDto_now(CashPosition in, MappingContext context) {
		Date out = in.getNow();
		return out;
	}
	
	/**
	 * Maps attribute now of type Date.
	 * @param in in from attribute type is Date
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return Date the mapped entity attribute
	 */
	protected Date toEntity_now(CashPositionDto in, CashPosition parentEntity, MappingContext context) {
		Date out = in.getNow();
		return out;
	}
	
	/**
	 * Maps attribute quantity of type double.
	 * @param in in from attribute type is double
	 * @param context the context contains information about the mapping process
	 * @return double the mapped dto attribute
	 */
	protected double toDto_quantity(CashPosition in, MappingContext context) {
		double out = in.getQuantity();
		return out;
	}
	
	/**
	 * Maps attribute quantity of type double.
	 * @param in in from attribute type is double
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return double the mapped entity attribute
	 */
	protected double toEntity_quantity(CashPositionDto in, CashPosition parentEntity, MappingContext context) {
		double out = in.getQuantity();
		return out;
	}
	
	/**
	 * Maps attribute price of type double.
	 * @param in in from attribute type is double
	 * @param context the context contains information about the mapping process
	 * @return double the mapped dto attribute
	 */
	protected double toDto_price(CashPosition in, MappingContext context) {
		double out = in.getPrice();
		return out;
	}
	
	/**
	 * Maps attribute price of type double.
	 * @param in in from attribute type is double
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return double the mapped entity attribute
	 */
	protected double toEntity_price(CashPositionDto in, CashPosition parentEntity, MappingContext context) {
		double out = in.getPrice();
		return out;
	}
	
	/**
	 * Maps attribute amount of type double.
	 * @param in in from attribute type is double
	 * @param context the context contains information about the mapping process
	 * @return double the mapped dto attribute
	 */
	protected double toDto_amount(CashPosition in, MappingContext context) {
		double out = in.getAmount();
		return out;
	}
	
	/**
	 * Maps attribute amount of type double.
	 * @param in in from attribute type is double
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return double the mapped entity attribute
	 */
	protected double toEntity_amount(CashPositionDto in, CashPosition parentEntity, MappingContext context) {
		double out = in.getAmount();
		return out;
	}
	
	/**
	 * Maps reference attribute slip.
	 * @param in in from attribute type is CashSlip
	 * @param context the context contains information about the mapping process
	 * @return CashSlipDto the mapped dto attribute
	 */
	protected CashSlipDto toDto_slip(CashPosition in, MappingContext context) {
	
		// With no slip the method falls through and returns null, so the dto's slip is cleared
		// rather than left from an earlier mapping.
		if(in.getSlip() != null) {
			// lets see if there is a mapper that maps the internal current type to a dto
			IMapper<CashSlipDto, CashSlip> mapper = 
				(IMapper<CashSlipDto, CashSlip>) getToDtoMapper(CashSlipDto.class, in.getSlip().getClass());
			// The mapper is chosen by the slip's runtime class, so a subclass of CashSlip goes to
			// the mapper registered for that class. Finding none is treated as an error, not as an
			// empty slip.
			if(mapper != null) {
				
				CashSlipDto dto = null;
				

				// check if a dto has already been mapped to the cashPosition's slip
				dto = (CashSlipDto) context.get(mapper.createDtoHash(in.getSlip()));
				// A dto already in the context is returned as the same instance, so positions that
				// share one slip also share one slip dto. Its attributes are overwritten from the
				// entity only when the context is a refresh.
				if(dto!=null){
					// found it! If the context comes indeed from a refresh, then
					// we refresh all primitive attributes.
					if(context.isRefresh()) {
						// we still need to refresh the current objects attributes if
						// the this is a refresh call
						mapper.mapToDTO(dto, in.getSlip(), context);
					}
					return dto;
				} 			
				
				// if we reach this point, then there is no dto available for the cashPosition's slip
				// in the context.
				context.increaseLevel();
				// lets map!
				dto = mapper.createDto();
				// Nested mapping runs one level deeper than this position. The level is lowered
				// right after, so the next reference starts at the same depth.
				mapper.mapToDTO(dto, in.getSlip(), context);
				context.decreaseLevel();

				return dto;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps reference attribute slip.
	 * @param in in from attribute type is CashSlipDto
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return CashSlip the mapped entity attribute
	 */
	protected CashSlip toEntity_slip(CashPositionDto in, CashPosition parentEntity, MappingContext context) {
	
		if(in.getSlip() != null) {
			// In this direction the mapper is chosen by the runtime class of the slip dto.
			IMapper<CashSlipDto, CashSlip> mapper = (IMapper<CashSlipDto, CashSlip>) getToEntityMapper(in.getSlip().getClass(), CashSlip.class);
			if(mapper != null) {
				CashSlip entity = null;
				
				// lets check if there is already some ENTITY in the context
				entity = (CashSlip) context.get(mapper.createEntityHash(in.getSlip()));
				if(entity != null) {
					return entity;
				}
				
				// try if the entity is already in the persistence context
				entity = context.findEntityByEntityManager(CashSlip.class, in.getSlip().getId());
				if(entity != null) {
					context.register(mapper.createEntityHash(in.getSlip()), entity);
					return entity;
				}
				
				// if there is no entity yet, then we create it
				entity = mapper.createEntity();
				// Only a newly created slip receives the dto's attributes. Its own mapToEntity
				// registers it, so a reference back to it finds this instance.
				mapper.mapToEntity(in.getSlip(), entity, context);
				
				// here we do not have to register, since this has already been done by the mapper
				return entity;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps reference attribute product.
	 * @param in in from attribute type is Product
	 * @param context the context contains information about the mapping process
	 * @return ProductDto the mapped dto attribute
	 */
	protected ProductDto toDto_product(CashPosition in, MappingContext context) {
	
		// Product follows the same rules as slip: null clears the field, a context hit is reused,
		// and a missing mapper throws.
		if(in.getProduct() != null) {
			// lets see if there is a mapper that maps the internal current type to a dto
			IMapper<ProductDto, Product> mapper = 
				(IMapper<ProductDto, Product>) getToDtoMapper(ProductDto.class, in.getProduct().getClass());
			if(mapper != null) {
				
				ProductDto dto = null;
				

				// check if a dto has already been mapped to the cashPosition's product
				dto = (ProductDto) context.get(mapper.createDtoHash(in.getProduct()));
				if(dto!=null){
					// found it! If the context comes indeed from a refresh, then
					// we refresh all primitive attributes.
					if(context.isRefresh()) {
						// we still need to refresh the current objects attributes if
						// the this is a refresh call
						mapper.mapToDTO(dto, in.getProduct(), context);
					}
					return dto;
				} 			
				
				// if we reach this point, then there is no dto available for the cashPosition's product
				// in the context.
				context.increaseLevel();
				// lets map!
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getProduct(), context);
				context.decreaseLevel();

				return dto;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps reference attribute product.
	 * @param in in from attribute type is ProductDto
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return Product the mapped entity attribute
	 */
	protected Product toEntity_product(CashPositionDto in, CashPosition parentEntity, MappingContext context) {
	
		// Product resolves like slip: context, then entity manager, then a new entity. An existing
		// product is returned without copying the dto's attributes onto it.
		if(in.getProduct() != null) {
			IMapper<ProductDto, Product> mapper = (IMapper<ProductDto, Product>) getToEntityMapper(in.getProduct().getClass(), Product.class);
			if(mapper != null) {
				Product entity = null;
				
				// lets check if there is already some ENTITY in the context
				entity = (Product) context.get(mapper.createEntityHash(in.getProduct()));
				if(entity != null) {
					return entity;
				}
				
				// try if the entity is already in the persistence context
				entity = context.findEntityByEntityManager(Product.class, in.getProduct().getId());
				if(entity != null) {
					context.register(mapper.createEntityHash(in.getProduct()), entity);
					return entity;
				}
				
				// if there is no entity yet, then we create it
				entity = mapper.createEntity();
				mapper.mapToEntity(in.getProduct(), entity, context);
				
				// here we do not have to register, since this has already been done by the mapper
				return entity;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps reference attribute sales.
	 * @param in in from attribute type is SalesFact
	 * @param context the context contains information about the mapping process
	 * @return SalesFactDto the mapped dto attribute
	 */
	protected SalesFactDto toDto_sales(CashPosition in, MappingContext context) {
	
		// Sales follows the same rules as slip: null clears the field, a context hit is reused,
		// and a missing mapper throws.
		if(in.getSales() != null) {
			// lets see if there is a mapper that maps the internal current type to a dto
			IMapper<SalesFactDto, SalesFact> mapper = 
				(IMapper<SalesFactDto, SalesFact>) getToDtoMapper(SalesFactDto.class, in.getSales().getClass());
			if(mapper != null) {
				
				SalesFactDto dto = null;
				

				// check if a dto has already been mapped to the cashPosition's sales
				dto = (SalesFactDto) context.get(mapper.createDtoHash(in.getSales()));
				if(dto!=null){
					// found it! If the context comes indeed from a refresh, then
					// we refresh all primitive attributes.
					if(context.isRefresh()) {
						// we still need to refresh the current objects attributes if
						// the this is a refresh call
						mapper.mapToDTO(dto, in.getSales(), context);
					}
					return dto;
				} 			
				
				// if we reach this point, then there is no dto available for the cashPosition's sales
				// in the context.
				context.increaseLevel();
				// lets map!
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getSales(), context);
				context.decreaseLevel();

				return dto;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps reference attribute sales.
	 * @param in in from attribute type is SalesFactDto
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return SalesFact the mapped entity attribute
	 */
	protected SalesFact toEntity_sales(CashPositionDto in, CashPosition parentEntity, MappingContext context) {
	
		// Sales resolves like slip. Only a newly created entity receives the dto's attributes.
		if(in.getSales() != null) {
			IMapper<SalesFactDto, SalesFact> mapper = (IMapper<SalesFactDto, SalesFact>) getToEntityMapper(in.getSales().getClass(), SalesFact.class);
			if(mapper != null) {
				SalesFact entity = null;
				
				// lets check if there is already some ENTITY in the context
				entity = (SalesFact) context.get(mapper.createEntityHash(in.getSales()));
				if(entity != null) {
					return entity;
				}
				
				// try if the entity is already in the persistence context
				entity = context.findEntityByEntityManager(SalesFact.class, in.getSales().getId());
				if(entity != null) {
					context.register(mapper.createEntityHash(in.getSales()), entity);
					return entity;
				}
				
				// if there is no entity yet, then we create it
				entity = mapper.createEntity();
				mapper.mapToEntity(in.getSales(), entity, context);
				
				// here we do not have to register, since this has already been done by the mapper
				return entity;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps reference attribute salestax.
	 * @param in in from attribute type is SalesTax
	 * @param context the context contains information about the mapping process
	 * @return SalesTaxDto the mapped dto attribute
	 */
	protected SalesTaxDto toDto_salestax(CashPosition in, MappingContext context) {
	
		// Salestax follows the same rules as slip: null clears the field, a context hit is reused,
		// and a missing mapper throws.
		if(in.getSalestax() != null) {
			// lets see if there is a mapper that maps the internal current type to a dto
			IMapper<SalesTaxDto, SalesTax> mapper = 
				(IMapper<SalesTaxDto, SalesTax>) getToDtoMapper(SalesTaxDto.class, in.getSalestax().getClass());
			if(mapper != null) {
				
				SalesTaxDto dto = null;
				

				// check if a dto has already been mapped to the cashPosition's salestax
				dto = (SalesTaxDto) context.get(mapper.createDtoHash(in.getSalestax()));
				if(dto!=null){
					// found it! If the context comes indeed from a refresh, then
					// we refresh all primitive attributes.
					if(context.isRefresh()) {
						// we still need to refresh the current objects attributes if
						// the this is a refresh call
						mapper.mapToDTO(dto, in.getSalestax(), context);
					}
					return dto;
				} 			
				
				// if we reach this point, then there is no dto available for the cashPosition's salestax
				// in the context.
				context.increaseLevel();
				// lets map!
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getSalestax(), context);
				context.decreaseLevel();

				return dto;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps reference attribute salestax.
	 * @param in in from attribute type is SalesTaxDto
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return SalesTax the mapped entity attribute
	 */
	protected SalesTax toEntity_salestax(CashPositionDto in, CashPosition parentEntity, MappingContext context) {
	
		// Salestax resolves like slip. Only a newly created entity receives the dto's attributes.
		if(in.getSalestax() != null) {
			IMapper<SalesTaxDto, SalesTax> mapper = (IMapper<SalesTaxDto, SalesTax>) getToEntityMapper(in.getSalestax().getClass(), SalesTax.class);
			if(mapper != null) {
				SalesTax entity = null;
				
				// lets check if there is already some ENTITY in the context
				entity = (SalesTax) context.get(mapper.createEntityHash(in.getSalestax()));
				if(entity != null) {
					return entity;
				}
				
				// try if the entity is already in the persistence context
				entity = context.findEntityByEntityManager(SalesTax.class, in.getSalestax().getId());
				if(entity != null) {
					context.register(mapper.createEntityHash(in.getSalestax()), entity);
					return entity;
				}
				
				// if there is no entity yet, then we create it
				entity = mapper.createEntity();
				mapper.mapToEntity(in.getSalestax(), entity, context);
				
				// here we do not have to register, since this has already been done by the mapper
				return entity;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// mapToDTO registers under this key, built from the entity. A lookup through this method
		// with the same entity must produce the same key to find that dto.
		return HashUtil.createObjectWithIdHash(CashPositionDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		// mapToEntity registers under this key, built from the dto. Nested lookups must pass the
		// same dto to reach that entity.
		return HashUtil.createObjectWithIdHash(CashPosition.class, in);
	}
}
