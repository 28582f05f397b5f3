/*
 * Connects SalesOrderHeaderDto to its entity for the generic DTO service, and also acts as a
 * state-class service over the Delivery enum. nextState and previousState move a header's delivery
 * one enum position forward or back, clamped at both ends, and save the result through update.
 * numberOfStates counts the stored headers in a given delivery state with a JPQL count query.
 */
package net.pelnono.sample.foodmart.dtos.service;

import java.util.Collections;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.Delivery;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;
import org.eclipse.osbp.jpa.services.JPQL;
import org.eclipse.osbp.runtime.common.filter.IStateClassService;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Pair;

public class SalesOrderHeaderDtoService extends AbstractDTOService<SalesOrderHeaderDto, SalesOrderHeader> implements IStateClassService {

	
public SalesOrderHeaderDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<SalesOrderHeaderDto> getDtoClass() {
		return SalesOrderHeaderDto.class;
	}

	@Override
	public Class<SalesOrderHeader> getEntityClass() {
		return SalesOrderHeader.class;
	}

	@Override
	public Object getId(SalesOrderHeaderDto dto) {
		return dto.getId();
	}
	// A missing delivery state counts as the first state (ordinal 0).
	@Override
	public void nextState(Object salesOrderHeaderDto) {
		Delivery[] states = Delivery.values();
		// The argument must be a SalesOrderHeaderDto, or the cast throws ClassCastException. For
		// example, with four states ordinal 3 gives min(4, 3) = 3, so the delivery stays on the
		// last state, while a null delivery moves to the second state.
		Integer enumOrdinal = (((SalesOrderHeaderDto)salesOrderHeaderDto).getDelivery()!=null ? ((SalesOrderHeaderDto)salesOrderHeaderDto).getDelivery().ordinal() : 0);
		((SalesOrderHeaderDto)salesOrderHeaderDto).setDelivery(states[Math.min(enumOrdinal+1, states.length-1)]);
		// The changed DTO is saved at once, so each step is written as its own update.
		this.update((SalesOrderHeaderDto)salesOrderHeaderDto);
	}
	@Override
	public void previousState(Object salesOrderHeaderDto) {
		Delivery[] states = Delivery.values();
		// The result is clamped at zero, so both the first state and a null delivery end on the
		// first state.
		Integer enumOrdinal = (((SalesOrderHeaderDto)salesOrderHeaderDto).getDelivery()!=null ? ((SalesOrderHeaderDto)salesOrderHeaderDto).getDelivery().ordinal() : 0);
		((SalesOrderHeaderDto)salesOrderHeaderDto).setDelivery(states[Math.max(enumOrdinal-1, 0)]);
		this.update((SalesOrderHeaderDto)salesOrderHeaderDto);
	}
	@Override
	public Long numberOfStates(Object delivery) {
		// The given value is bound to the named parameter StateClassDelivery. The count query
		// yields one row, and its Long value is returned.
		JPQL clausel = AbstractDTOService.createJPQL("select count(t) from SalesOrderHeader t where t.delivery = :StateClassDelivery", Collections.unmodifiableMap(CollectionLiterals.newHashMap(Pair.of("StateClassDelivery", delivery))));
		List<?> result = this.findValues(clausel);
		return (Long)result.get(0);
	}

}
