/*
 * Wraps a CashPayment entity so data-interchange code can read and write its properties through
 * the cover while recording which ones were set. Each ordinary setter writes straight to the
 * wrapped entity and sets a per-property Boolean flag to true. The signature bitmap works
 * differently: its base64 data, filename and MIME type are held in the cover and become a blob
 * reference on the entity only when getEntity is called, through LoadBlobService. Pen-data covers
 * passed to addToPenData are remembered, so extendEntityToCoverMap can register them together with
 * this cover, giving a caller a lookup from every entity in the tree to its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CashPayment;
import net.pelnono.sample.foodmart.entities.CashPaymentMethod;
import net.pelnono.sample.foodmart.entities.CashPaymentPenData;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.PaymentType;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.utils.blobservice.LoadBlobService;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings("all")
public class CashPaymentCover implements IEntityCover<CashPayment> {

	/**
	 * Every property getter and setter delegates to this object, so it must be non-null before any
	 * of them runs; passing null to the one-argument constructor makes them throw
	 * NullPointerException.
	 */
	protected CashPayment entity;
	/**
	 * Filled only by addToPenData and read only by extendEntityToCoverMap, which recurses into
	 * each entry.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * A non-null value means signature data is waiting to be applied; getEntity consumes it and
	 * sets it back to null.
	 */
	protected String signatureBitmapDataBase64;

	/**
	 * Used only as an argument when getEntity builds the blob mapping, and never cleared, so a
	 * value set once is reused by a later upload unless it is replaced.
	 */
	protected String signatureBitmapFilename;

	protected String signatureBitmapMimeType;

	/**
	 * Each flag stays null until its setter runs and then becomes true; nothing here sets one to
	 * false or back to null, so a flag records that a setter was called, not that the value
	 * differs. The flag getters return the Boolean as is, so callers must test for null before
	 * unboxing.
	 */
	protected Boolean nowChanged;
	protected Boolean amountChanged;
	protected Boolean traceNumberChanged;
	protected Boolean originalTraceNumberChanged;
	protected Boolean transactionTimeChanged;
	protected Boolean transactionDateChanged;
	protected Boolean expiryChanged;
	protected Boolean cardSequenceChanged;
	protected Boolean paymentTypeChanged;
	protected Boolean panEfidChanged;
	protected Boolean terminalIdChanged;
	protected Boolean authorizationChanged;
	protected Boolean currencyChanged;
	protected Boolean blockedGroupsChanged;
	protected Boolean receiptChanged;
	protected Boolean cardTypeChanged;
	protected Boolean cardTypeIDChanged;
	protected Boolean geldKarteChanged;
	protected Boolean authorizationParameterChanged;
	protected Boolean contractNumberChanged;
	protected Boolean additionalTextChanged;
	protected Boolean resultCodeASChanged;
	protected Boolean turnoverNumberChanged;
	protected Boolean cardNameChanged;
	protected Boolean tlvChanged;
	protected Boolean signatureBitmapChanged;
	protected Boolean slipChanged;
	protected Boolean methodOfPaymentChanged;
	protected Boolean penDataChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * The new CashPayment starts with no pending signature data, because the field defaults to
	 * null.
	 */
	public CashPaymentCover() {
		this.setEntity(new CashPayment());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * The entity is taken as given; it is not copied or validated.
	 */
	public CashPaymentCover(CashPayment entity) {
		this.signatureBitmapDataBase64 = null;
		this.setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(CashPayment entity) {
		this.entity = entity;
	}

	@Override
	public CashPayment getEntity() {
		// Three cases are handled. With null, nothing happens. With an empty string, the buffer is
		// cleared, but the entity and flag are left alone. With non-empty data, the blob is
		// created, its reference is stored on the entity, and signatureBitmapChanged is set. For
		// example, after setSignatureBitmapDataBase64 with data and setSignatureBitmapFilename
		// with a name, the first getEntity stores the new blob reference, and a second call finds
		// the buffer null and creates nothing.
		if (this.signatureBitmapDataBase64 != null) {
			if (!this.signatureBitmapDataBase64.isEmpty()) {
				entity.setSignatureBitmap(LoadBlobService.execute().createBlobMapping(
						this.signatureBitmapDataBase64, this.signatureBitmapFilename,
						this.signatureBitmapMimeType));
				this.signatureBitmapChanged = true;
			}
			// Clearing the buffer in both the empty and the non-empty case keeps repeated
			// getEntity calls from creating the same blob again.
			this.signatureBitmapDataBase64 = null;
		}
		return entity;
	}

	/**
	 * This and the other plain setters write through to the entity and flag the property
	 * unconditionally, so setting a property to its current value still marks it changed.
	 */
	public void setNow(Date now) {
		entity.setNow(now);
		this.nowChanged = true;
	}

	public Date getNow() {
		return entity.getNow();
	}

	public void setAmount(double amount) {
		entity.setAmount(amount);
		this.amountChanged = true;
	}

	public double getAmount() {
		return entity.getAmount();
	}

	public void setTraceNumber(String traceNumber) {
		entity.setTraceNumber(traceNumber);
		this.traceNumberChanged = true;
	}

	public String getTraceNumber() {
		return entity.getTraceNumber();
	}

	public void setOriginalTraceNumber(String originalTraceNumber) {
		entity.setOriginalTraceNumber(originalTraceNumber);
		this.originalTraceNumberChanged = true;
	}

	public String getOriginalTraceNumber() {
		return entity.getOriginalTraceNumber();
	}

	public void setTransactionTime(String transactionTime) {
		entity.setTransactionTime(transactionTime);
		this.transactionTimeChanged = true;
	}

	public String getTransactionTime() {
		return entity.getTransactionTime();
	}

	public void setTransactionDate(String transactionDate) {
		entity.setTransactionDate(transactionDate);
		this.transactionDateChanged = true;
	}

	public String getTransactionDate() {
		return entity.getTransactionDate();
	}

	public void setExpiry(String expiry) {
		entity.setExpiry(expiry);
		this.expiryChanged = true;
	}

	public String getExpiry() {
		return entity.getExpiry();
	}

	/**
	 * The int and double properties can't be null; a getter returns whatever the entity holds,
	 * including its default when no setter was called.
	 */
	public void setCardSequence(int cardSequence) {
		entity.setCardSequence(cardSequence);
		this.cardSequenceChanged = true;
	}

	public int getCardSequence() {
		return entity.getCardSequence();
	}

	public void setPaymentType(PaymentType paymentType) {
		entity.setPaymentType(paymentType);
		this.paymentTypeChanged = true;
	}

	public PaymentType getPaymentType() {
		return entity.getPaymentType();
	}

	public void setPanEfid(String panEfid) {
		entity.setPanEfid(panEfid);
		this.panEfidChanged = true;
	}

	public String getPanEfid() {
		return entity.getPanEfid();
	}

	public void setTerminalId(String terminalId) {
		entity.setTerminalId(terminalId);
		this.terminalIdChanged = true;
	}

	public String getTerminalId() {
		return entity.getTerminalId();
	}

	public void setAuthorization(String authorization) {
		entity.setAuthorization(authorization);
		this.authorizationChanged = true;
	}

	public String getAuthorization() {
		return entity.getAuthorization();
	}

	public void setCurrency(int currency) {
		entity.setCurrency(currency);
		this.currencyChanged = true;
	}

	public int getCurrency() {
		return entity.getCurrency();
	}

	public void setBlockedGroups(String blockedGroups) {
		entity.setBlockedGroups(blockedGroups);
		this.blockedGroupsChanged = true;
	}

	public String getBlockedGroups() {
		return entity.getBlockedGroups();
	}

	public void setReceipt(String receipt) {
		entity.setReceipt(receipt);
		this.receiptChanged = true;
	}

	public String getReceipt() {
		return entity.getReceipt();
	}

	public void setCardType(int cardType) {
		entity.setCardType(cardType);
		this.cardTypeChanged = true;
	}

	public int getCardType() {
		return entity.getCardType();
	}

	public void setCardTypeID(int cardTypeID) {
		entity.setCardTypeID(cardTypeID);
		this.cardTypeIDChanged = true;
	}

	public int getCardTypeID() {
		return entity.getCardTypeID();
	}

	public void setGeldKarte(String geldKarte) {
		entity.setGeldKarte(geldKarte);
		this.geldKarteChanged = true;
	}

	public String getGeldKarte() {
		return entity.getGeldKarte();
	}

	public void setAuthorizationParameter(String authorizationParameter) {
		entity.setAuthorizationParameter(authorizationParameter);
		this.authorizationParameterChanged = true;
	}

	public String getAuthorizationParameter() {
		return entity.getAuthorizationParameter();
	}

	public void setContractNumber(String contractNumber) {
		entity.setContractNumber(contractNumber);
		this.contractNumberChanged = true;
	}

	public String getContractNumber() {
		return entity.getContractNumber();
	}

	public void setAdditionalText(String additionalText) {
		entity.setAdditionalText(additionalText);
		this.additionalTextChanged = true;
	}

	public String getAdditionalText() {
		return entity.getAdditionalText();
	}

	public void setResultCodeAS(String resultCodeAS) {
		entity.setResultCodeAS(resultCodeAS);
		this.resultCodeASChanged = true;
	}

	public String getResultCodeAS() {
		return entity.getResultCodeAS();
	}

	public void setTurnoverNumber(String turnoverNumber) {
		entity.setTurnoverNumber(turnoverNumber);
		this.turnoverNumberChanged = true;
	}

	public String getTurnoverNumber() {
		return entity.getTurnoverNumber();
	}

	public void setCardName(String cardName) {
		entity.setCardName(cardName);
		this.cardNameChanged = true;
	}

	public String getCardName() {
		return entity.getCardName();
	}

	public void setTlv(String tlv) {
		entity.setTlv(tlv);
		this.tlvChanged = true;
	}

	public String getTlv() {
		return entity.getTlv();
	}

	/**
	 * Reads the blob already referenced by the entity, not the pending buffer, so between
	 * setSignatureBitmapDataBase64 and the next getEntity this still returns the earlier image, or
	 * null when the entity has no blob reference.
	 */
	public String getSignatureBitmapDataBase64() {
		String blobId = entity.getSignatureBitmap();
		 if (blobId == null) {
			 return null;
		 }
		return LoadBlobService.execute().getBase64Image(blobId, 0);
	}

	/**
	 * Like the data getter, this resolves the filename from the stored blob, not from the value
	 * held by setSignatureBitmapFilename.
	 */
	public String getSignatureBitmapFilename() {
		String blobId = entity.getSignatureBitmap();
		 if (blobId == null) {
			 return null;
		 }
		return LoadBlobService.execute().getBlobFilename(blobId);
	}

	/**
	 * Returns null when no blob is referenced; otherwise the MIME type comes from the blob service
	 * for the stored reference.
	 */
	public String getSignatureBitmapMimeType() {
		String blobId = entity.getSignatureBitmap();
		 if (blobId == null) {
			 return null;
		 }
		return LoadBlobService.execute().getBlobMimeType(blobId);
	}

	/**
	 * Only stores the value. It reaches the entity, marked changed, on the next getEntity call,
	 * together with whatever filename and MIME type are set by then.
	 */
	public void setSignatureBitmapDataBase64(String signatureBitmapDataBase64) {
		this.signatureBitmapDataBase64 = signatureBitmapDataBase64;
	}

	/**
	 * Only buffers the value and sets no flag; it matters only if signature data is applied by a
	 * later getEntity.
	 */
	public void setSignatureBitmapFilename(String signatureBitmapFilename) {
		this.signatureBitmapFilename = signatureBitmapFilename;
	}

	public void setSignatureBitmapMimeType(String signatureBitmapMimeType) {
		this.signatureBitmapMimeType = signatureBitmapMimeType;
	}

	/**
	 * The slip and method-of-payment references are stored as given; no cover is recorded for
	 * them, so extendEntityToCoverMap does not reach them.
	 */
	public void setSlip(CashSlip slip) {
		entity.setSlip(slip);
		this.slipChanged = true;
	}

	public CashSlip getSlip() {
		return entity.getSlip();
	}

	public void setMethodOfPayment(CashPaymentMethod methodOfPayment) {
		entity.setMethodOfPayment(methodOfPayment);
		this.methodOfPaymentChanged = true;
	}

	public CashPaymentMethod getMethodOfPayment() {
		return entity.getMethodOfPayment();
	}

	/**
	 * Replaces the whole list on the entity and sets penDataChanged, but the covers of the new
	 * elements are not tracked in referencedEntityCovers.
	 */
	public void setPenData(List<CashPaymentPenData> penData) {
		entity.setPenData(penData);
		this.penDataChanged = true;
	}

	/**
	 * Reads the child cover's entity field directly, so a later setEntity on that cover doesn't
	 * change what was added. Keeping the cover lets extendEntityToCoverMap reach it. Unlike
	 * setPenData, this does not set penDataChanged.
	 */
	public void addToPenData(CashPaymentPenDataCover refCover) {
		entity.addToPenData(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<CashPaymentPenData> getPenData() {
		return entity.getPenData();
	}

	public void setId(String id) {
		entity.setId(id);
		this.idChanged = true;
	}

	public String getId() {
		return entity.getId();
	}

	public void setVersion(int version) {
		entity.setVersion(version);
		this.versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		this.createUserChanged = true;
	}

	public String getCreateUser() {
		return entity.getCreateUser();
	}

	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}

	public Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * Returns null, not false, when setNow was never called.
	 */
	public Boolean getNowChanged() {
		return nowChanged;
	}

	public Boolean getAmountChanged() {
		return amountChanged;
	}

	public Boolean getTraceNumberChanged() {
		return traceNumberChanged;
	}

	public Boolean getOriginalTraceNumberChanged() {
		return originalTraceNumberChanged;
	}

	public Boolean getTransactionTimeChanged() {
		return transactionTimeChanged;
	}

	public Boolean getTransactionDateChanged() {
		return transactionDateChanged;
	}

	public Boolean getExpiryChanged() {
		return expiryChanged;
	}

	public Boolean getCardSequenceChanged() {
		return cardSequenceChanged;
	}

	public Boolean getPaymentTypeChanged() {
		return paymentTypeChanged;
	}

	public Boolean getPanEfidChanged() {
		return panEfidChanged;
	}

	public Boolean getTerminalIdChanged() {
		return terminalIdChanged;
	}

	public Boolean getAuthorizationChanged() {
		return authorizationChanged;
	}

	public Boolean getCurrencyChanged() {
		return currencyChanged;
	}

	public Boolean getBlockedGroupsChanged() {
		return blockedGroupsChanged;
	}

	public Boolean getReceiptChanged() {
		return receiptChanged;
	}

	public Boolean getCardTypeChanged() {
		return cardTypeChanged;
	}

	public Boolean getCardTypeIDChanged() {
		return cardTypeIDChanged;
	}

	public Boolean getGeldKarteChanged() {
		return geldKarteChanged;
	}

	public Boolean getAuthorizationParameterChanged() {
		return authorizationParameterChanged;
	}

	public Boolean getContractNumberChanged() {
		return contractNumberChanged;
	}

	public Boolean getAdditionalTextChanged() {
		return additionalTextChanged;
	}

	public Boolean getResultCodeASChanged() {
		return resultCodeASChanged;
	}

	public Boolean getTurnoverNumberChanged() {
		return turnoverNumberChanged;
	}

	public Boolean getCardNameChanged() {
		return cardNameChanged;
	}

	public Boolean getTlvChanged() {
		return tlvChanged;
	}

	/**
	 * True only after getEntity has applied non-empty signature data; the three signature setters
	 * never set it themselves.
	 */
	public Boolean getSignatureBitmapChanged() {
		return signatureBitmapChanged;
	}

	public Boolean getSlipChanged() {
		return slipChanged;
	}

	public Boolean getMethodOfPaymentChanged() {
		return methodOfPaymentChanged;
	}

	public Boolean getPenDataChanged() {
		return penDataChanged;
	}

	public Boolean getIdChanged() {
		return idChanged;
	}

	public Boolean getVersionChanged() {
		return versionChanged;
	}

	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}

	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}

	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}

	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}

	/**
	 * Referenced covers are registered before this one, each through its own
	 * extendEntityToCoverMap. A payment cover with two pen-data covers adds three entries. Map.put
	 * replaces any earlier cover stored under an equal entity key.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for(IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}	
}
