package net.pelnono.sample.foodmart.dtos;

import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * The DTO of an advertising slide of a company.
 */
@SuppressWarnings("all")
public class AdvertisingSlideDto extends BaseUUIDDto implements IDto, Serializable {

	private CompanyDto company;

	public CompanyDto getCompany() {
		return this.company;
	}

	/**
	 * Leaves the old company's slides and joins the new one's.
	 */
	public void setCompany(CompanyDto company) {
		if (this.company != null) {
			this.company.internalRemoveFromSlides(this);
		}
		CompanyDto oldCompany = this.company;
		this.company = company;
		firePropertyChange("company", oldCompany, company);
		if (this.company != null) {
			this.company.internalAddToSlides(this);
		}
	}
}
