package net.pelnono.sample.foodmart.datamarts;

import org.junit.ClassRule;

public class TmpAllTest extends DatamartsTestClass {
	@ClassRule
	public static FoodmartDatabase database = new FoodmartDatabase();
}
