/*
 * Connects SlipPrinterImageDto to the SlipPrinterImage entity for the generic DTO service. The
 * base class is given both classes, a persistence id and a way to read each DTO's key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.SlipPrinterImageDto;
import net.pelnono.sample.foodmart.entities.SlipPrinterImage;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class SlipPrinterImageDtoService extends AbstractDTOService<SlipPrinterImageDto, SlipPrinterImage> {

	
public SlipPrinterImageDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<SlipPrinterImageDto> getDtoClass() {
		return SlipPrinterImageDto.class;
	}

	@Override
	public Class<SlipPrinterImage> getEntityClass() {
		return SlipPrinterImage.class;
	}

	@Override
	public Object getId(SlipPrinterImageDto dto) {
		// The DTO's id is the key the base service works with.
		return dto.getId();
	}
}
