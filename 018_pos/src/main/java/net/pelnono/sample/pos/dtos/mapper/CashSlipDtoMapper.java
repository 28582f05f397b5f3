/*
 * Copies a cash slip between its CashSlip entity and its CashSlipDto form in both directions. Each
 * direction refuses a null MappingContext and registers the target in the context under a
 * class-and-id key. It then lets BaseUUIDDtoMapper copy the base attributes and copies each scalar
 * field of the slip through matching getters and setters. The two field lists are the same and in
 * the same order, so a value set on either side survives a round trip, while a field added to only
 * one method is lost in the other direction.
 */
package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseUUIDDtoMapper;
import net.pelnono.sample.pos.dtos.CashSlipDto;
import net.pelnono.sample.pos.entities.CashSlip;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps CashSlip entities and CashSlipDto objects both ways: the base attributes and the slip's totals, taxes, payment totals and fiscal data. The register, customer and the child lists are not mapped.
 */
public class CashSlipDtoMapper<DTO extends CashSlipDto, ENTITY extends CashSlip> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashSlip createEntity() {
		return new CashSlip();
	}

	@Override
	public CashSlipDto createDto() {
		return new CashSlipDto();
	}

	@Override
	public void mapToDTO(CashSlipDto dto, CashSlip in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registration and the base mapping come first, and only after them are the slip fields
		// filled in. The DTO is therefore already in the context while it is still partly empty.
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
		// Each line is a straight getter-to-setter copy with no conversion, range check or
		// default, so whatever value the entity holds reaches the DTO as it is.
		dto.setCurrentDay(in.getCurrentDay());
		dto.setNow(in.getNow());
		dto.setCashier(in.getCashier());
		dto.setTotal(in.getTotal());
		dto.setWeight(in.getWeight());
		dto.setSerial(in.getSerial());
		dto.setPayed(in.getPayed());
		dto.setPrinted(in.getPrinted());
		dto.setExported(in.getExported());
		dto.setAccounting(in.getAccounting());
		dto.setTaxIncluded(in.getTaxIncluded());
		dto.setTaxDate(in.getTaxDate());
		dto.setReceipt(in.getReceipt());
		dto.setTransferState(in.getTransferState());
		dto.setChargeLicences(in.getChargeLicences());
		dto.setExtClass(in.getExtClass());
		// Five numbered tax groups follow, each copied as the same five members Rate, Tax, Sum,
		// Net and Tot. No member is recomputed from another during the copy.
		dto.setTaxRate_1(in.getTaxRate_1());
		dto.setTaxTax_1(in.getTaxTax_1());
		dto.setTaxSum_1(in.getTaxSum_1());
		dto.setTaxNet_1(in.getTaxNet_1());
		dto.setTaxTot_1(in.getTaxTot_1());
		dto.setTaxRate_2(in.getTaxRate_2());
		dto.setTaxTax_2(in.getTaxTax_2());
		dto.setTaxSum_2(in.getTaxSum_2());
		dto.setTaxNet_2(in.getTaxNet_2());
		dto.setTaxTot_2(in.getTaxTot_2());
		dto.setTaxRate_3(in.getTaxRate_3());
		dto.setTaxTax_3(in.getTaxTax_3());
		dto.setTaxSum_3(in.getTaxSum_3());
		dto.setTaxNet_3(in.getTaxNet_3());
		dto.setTaxTot_3(in.getTaxTot_3());
		dto.setTaxRate_4(in.getTaxRate_4());
		dto.setTaxTax_4(in.getTaxTax_4());
		dto.setTaxSum_4(in.getTaxSum_4());
		dto.setTaxNet_4(in.getTaxNet_4());
		dto.setTaxTot_4(in.getTaxTot_4());
		dto.setTaxRate_5(in.getTaxRate_5());
		dto.setTaxTax_5(in.getTaxTax_5());
		dto.setTaxSum_5(in.getTaxSum_5());
		dto.setTaxNet_5(in.getTaxNet_5());
		dto.setTaxTot_5(in.getTaxTot_5());
		// The overall tax and net figures are copied as stored, not summed from the five groups
		// above.
		dto.setTaxTax(in.getTaxTax());
		dto.setTaxNet(in.getTaxNet());
		dto.setNetSum(in.getNetSum());
		dto.setSales(in.getSales());
		dto.setClaims(in.getClaims());
		dto.setPostponed(in.getPostponed());
		dto.setScore(in.getScore());
		dto.setUpdcnt(in.getUpdcnt());
		// Three numbered payment slots follow, each a method and a total, then PayRet. Slots are
		// copied as stored, so an unused slot keeps whatever the entity holds.
		dto.setPayMeth_1(in.getPayMeth_1());
		dto.setPayTot_1(in.getPayTot_1());
		dto.setPayMeth_2(in.getPayMeth_2());
		dto.setPayTot_2(in.getPayTot_2());
		dto.setPayMeth_3(in.getPayMeth_3());
		dto.setPayTot_3(in.getPayTot_3());
		dto.setPayRet(in.getPayRet());
		// Signature, archive, barcode and the Sd fields are carried over unchanged, and the mapper
		// adds no check of their contents.
		dto.setSignature(in.getSignature());
		dto.setArchiveId(in.getArchiveId());
		dto.setBarcode(in.getBarcode());
		dto.setSdId(in.getSdId());
		dto.setSdCode(in.getSdCode());
		dto.setSdCounter(in.getSdCounter());
		dto.setSdData(in.getSdData());
		dto.setTimestampStartUnixTime(in.getTimestampStartUnixTime());
		dto.setTimestampEndUnixTime(in.getTimestampEndUnixTime());
		dto.setSdQr(in.getSdQr());
	}

	/**
	 * Mirrors mapToDTO. The entity is registered under the entity-class key of the DTO's id and
	 * the DTO as mapping root under the same key, then the base attributes and the same field list
	 * are copied from DTO to entity.
	 */
	@Override
	public void mapToEntity(CashSlipDto in, CashSlip entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(in), entity);
		context.registerMappingRoot(createEntityHash(in), in);
		super.mapToEntity(in, entity, context);
		// Each setter overwrites the entity's previous value with whatever the DTO holds,
		// including values the DTO was never explicitly given.
		entity.setCurrentDay(in.getCurrentDay());
		entity.setNow(in.getNow());
		entity.setCashier(in.getCashier());
		entity.setTotal(in.getTotal());
		entity.setWeight(in.getWeight());
		entity.setSerial(in.getSerial());
		entity.setPayed(in.getPayed());
		entity.setPrinted(in.getPrinted());
		entity.setExported(in.getExported());
		entity.setAccounting(in.getAccounting());
		entity.setTaxIncluded(in.getTaxIncluded());
		entity.setTaxDate(in.getTaxDate());
		entity.setReceipt(in.getReceipt());
		entity.setTransferState(in.getTransferState());
		entity.setChargeLicences(in.getChargeLicences());
		entity.setExtClass(in.getExtClass());
		entity.setTaxRate_1(in.getTaxRate_1());
		entity.setTaxTax_1(in.getTaxTax_1());
		entity.setTaxSum_1(in.getTaxSum_1());
		entity.setTaxNet_1(in.getTaxNet_1());
		entity.setTaxTot_1(in.getTaxTot_1());
		entity.setTaxRate_2(in.getTaxRate_2());
		entity.setTaxTax_2(in.getTaxTax_2());
		entity.setTaxSum_2(in.getTaxSum_2());
		entity.setTaxNet_2(in.getTaxNet_2());
		entity.setTaxTot_2(in.getTaxTot_2());
		entity.setTaxRate_3(in.getTaxRate_3());
		entity.setTaxTax_3(in.getTaxTax_3());
		entity.setTaxSum_3(in.getTaxSum_3());
		entity.setTaxNet_3(in.getTaxNet_3());
		entity.setTaxTot_3(in.getTaxTot_3());
		entity.setTaxRate_4(in.getTaxRate_4());
		entity.setTaxTax_4(in.getTaxTax_4());
		entity.setTaxSum_4(in.getTaxSum_4());
		entity.setTaxNet_4(in.getTaxNet_4());
		entity.setTaxTot_4(in.getTaxTot_4());
		entity.setTaxRate_5(in.getTaxRate_5());
		entity.setTaxTax_5(in.getTaxTax_5());
		entity.setTaxSum_5(in.getTaxSum_5());
		entity.setTaxNet_5(in.getTaxNet_5());
		entity.setTaxTot_5(in.getTaxTot_5());
		entity.setTaxTax(in.getTaxTax());
		entity.setTaxNet(in.getTaxNet());
		entity.setNetSum(in.getNetSum());
		entity.setSales(in.getSales());
		entity.setClaims(in.getClaims());
		entity.setPostponed(in.getPostponed());
		entity.setScore(in.getScore());
		entity.setUpdcnt(in.getUpdcnt());
		entity.setPayMeth_1(in.getPayMeth_1());
		entity.setPayTot_1(in.getPayTot_1());
		entity.setPayMeth_2(in.getPayMeth_2());
		entity.setPayTot_2(in.getPayTot_2());
		entity.setPayMeth_3(in.getPayMeth_3());
		entity.setPayTot_3(in.getPayTot_3());
		entity.setPayRet(in.getPayRet());
		entity.setSignature(in.getSignature());
		entity.setArchiveId(in.getArchiveId());
		entity.setBarcode(in.getBarcode());
		entity.setSdId(in.getSdId());
		entity.setSdCode(in.getSdCode());
		entity.setSdCounter(in.getSdCounter());
		entity.setSdData(in.getSdData());
		entity.setTimestampStartUnixTime(in.getTimestampStartUnixTime());
		entity.setTimestampEndUnixTime(in.getTimestampEndUnixTime());
		entity.setSdQr(in.getSdQr());
	}

	/**
	 * The key pairs CashSlipDto.class with the id of in, whether in is a DTO or an entity.
	 * createEntityHash does the same with CashSlip.class.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashSlipDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashSlip.class, in);
	}
}
