/*
 * Lists every mandatory supplement with its group name, supplement type name and ordering, plus
 * the three row IDs, and hands the rows to the datamart framework. getResults calls connect,
 * passes the statement through the inherited applyFilters, runs it, builds a SqlCellSet from the
 * rows and the alias, id, primary-key and DTO-mapper tables declared as fields, and ends with
 * disconnect. The connection field and the moreToLoad flag are instance state that each getResults
 * call overwrites, so isMoreToLoad only reflects the latest call.
 */
package net.pelnono.sample.pos.datamarts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.AEntityDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MandatorySupplementDatamart extends AEntityDatamart {
	static private Logger log = LoggerFactory.getLogger("datamarts." + MandatorySupplementDatamart.class.getName());
	private Map<String/* attribute */, Map<String/* property: label month year */, String /* value */>> dateFilterAttributeProperties = new LinkedHashMap<>();
	/**
	 * Both joins are left joins, so a supplement whose SGROUP_ID or SUPPLEMENT_ID matches no row
	 * still appears, with a null Group or type. The double-underscore ID aliases are the keys used
	 * by the mapper, axis, id and primary tables below, so renaming one here means renaming it in
	 * all of them.
	 */
	private String statement = "select " 
	+"MndtorySupplmntGroup_sgroup_1.NAME as \"Group\"," 
	+"PositionSupplmntTyp_supplmnt_2.NAME as \"type\"," 
	+"MandatorySupplement.ORDERING as \"ordering\"," 
	+"MndtorySupplmntGroup_sgroup_1.ID as \"__MndrySpplmnGrp_sgrp_1__ID__\"," 
	+"PositionSupplmntTyp_supplmnt_2.ID as \"__PsnSpplmnTyp_spplmn_2__ID__\"," 
	+"MandatorySupplement.ID as \"__MandatorySupplement__ID__\" " 
	+"from MANDATORY_SUPPLEMENT MandatorySupplement  " 
	+"left join MANDATORY_SUPPLEMENT_GROUP MndtorySupplmntGroup_sgroup_1 on /*createJoin many2one */ (MndtorySupplmntGroup_sgroup_1.id=MandatorySupplement.SGROUP_ID /*2*/)   " 
	+"left join POSITION_SUPPLEMENT_TYPE PositionSupplmntTyp_supplmnt_2 on /*createJoin many2one */ (PositionSupplmntTyp_supplmnt_2.id=MandatorySupplement.SUPPLEMENT_ID /*2*/) " 
	+"";
	/**
	 * Pairs each ID column alias with a DTO class name and its id property; the mapper goes
	 * unchanged into SqlCellSet.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
	.add("net.pelnono.sample.pos.dtos.MandatorySupplementGroupDto", "id", IDataMart.EType.NONE, "__MndrySpplmnGrp_sgrp_1__ID__")
	.add("net.pelnono.sample.pos.dtos.PositionSupplementTypeDto", "id", IDataMart.EType.NONE, "__PsnSpplmnTyp_spplmn_2__ID__")
	.add("net.pelnono.sample.pos.dtos.MandatorySupplementDto", "id", IDataMart.EType.NONE, "__MandatorySupplement__ID__")
;
	private Connection connection = null;
	/**
	 * Axis 0 lists the selected aliases in select order, except ordering, which is queried and
	 * typed but not placed here.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("Group");
					add("type");
					add("__MndrySpplmnGrp_sgrp_1__ID__");
					add("__PsnSpplmnTyp_spplmn_2__ID__");
					add("__MandatorySupplement__ID__");
				}
			});
		}
	};
	/**
	 * Only the two display aliases map to the entity attribute they come from.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("Group","net.pelnono.sample.pos.entities.MandatorySupplementGroup.name");
			put("type","net.pelnono.sample.pos.entities.PositionSupplementType.name");
		}
	};
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() { 
		{
			
		}
	};
	
	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}
	
	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}
	
	public Map<Integer, ArrayList<String>> getAxisMap() {
		return axisMap;
	}

	public Map<String, String> getAliasMap() {
		return aliasMap;
	}

	public Map<String, IDataMart.AttributeVisibility> getHiddenMap() {
		return hiddenMap;
	}

	/**
	 * Marks the three ID aliases as id columns of type NONE; contains walks this key set.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__MndrySpplmnGrp_sgrp_1__ID__", IDataMart.EType.NONE);
			put("__PsnSpplmnTyp_spplmn_2__ID__", IDataMart.EType.NONE);
			put("__MandatorySupplement__ID__", IDataMart.EType.NONE);
		}
	};
	/**
	 * One DatamartPrimary per ID alias, keyed by that alias and naming the id attribute and owning
	 * entity; getPrimaryListKeys and contains read the keys these objects hold.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__MndrySpplmnGrp_sgrp_1__ID__", new DatamartPrimary("__MndrySpplmnGrp_sgrp_1__ID__", "id", "net.pelnono.sample.pos.entities.MandatorySupplementGroup", false));
			put("__PsnSpplmnTyp_spplmn_2__ID__", new DatamartPrimary("__PsnSpplmnTyp_spplmn_2__ID__", "id", "net.pelnono.sample.pos.entities.PositionSupplementType", false));
			put("__MandatorySupplement__ID__", new DatamartPrimary("__MandatorySupplement__ID__", "id", "net.pelnono.sample.pos.entities.MandatorySupplement", false));
		}
	};

	/**
	 * Keys join table alias and column alias, e.g. MandatorySupplement.ordering is INTEGER while
	 * both names are STRING.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			
				put("MndtorySupplmntGroup_sgroup_1.Group", IDataMart.EType.STRING);
			
				put("PositionSupplmntTyp_supplmnt_2.type", IDataMart.EType.STRING);
			
				put("MandatorySupplement.ordering", IDataMart.EType.INTEGER);
			
			 }
	};
	
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
			 }
	};
	
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	
	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	public String getName() {
		return "MandatorySupplement";
	}
	
	/**
	 * An unknown alias such as "ordering" has no primary entry and yields a new empty list.
	 */
	public List<Object> getPrimaryListKeys(String columnId){
		if (primaryList.get(columnId)!=null)
			return primaryList.get(columnId).getKeys();
		return new ArrayList<Object>();
	}

	/**
	 * Returns true at the first id column whose key list holds key; entries with no primary or a
	 * null key list are skipped.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()){
			if ((primaryList.get(primaryKeyName) != null )&& (primaryList.get(primaryKeyName).getKeys() != null))
				if (primaryList.get(primaryKeyName).getKeys().contains(key))
					return true;
		}
		return false;
}


	/**
	 * One single-choice BY_ID filter per joined entity, in join order; the first text is the
	 * column as written in the query, the second the entity attribute.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap(){
		return	new ArrayList<DatamartFilter>() {
		{
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,  DatamartFilter.FilterType.BY_ID, "MndtorySupplmntGroup_sgroup_1.id", "MandatorySupplementGroup.id", "", false, false));
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,  DatamartFilter.FilterType.BY_ID, "PositionSupplmntTyp_supplmnt_2.id", "PositionSupplementType.id", "", false, false));
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,  DatamartFilter.FilterType.BY_ID, "MandatorySupplement.id",            "MandatorySupplement.id","",false,false));
		}
		};
		}

	public String getPrimaryFilterId() {
		return "MandatorySupplement.id";
	}

	public void clearCache() {
	}

	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * On SQLException this only logs and leaves the field as it was, so callers check the returned
	 * connection for null.
	 */
	@Override
	public Connection connect() {
		try {
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	public void disconnect() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			log.error("", e);
		}
	}
	
	private boolean moreToLoad = false;

	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	public DerivedCellSet getResults() {
		return getResults(false,null,null);
	}
	
	/**
	 * Returns null when no connection is obtained, applyFilters yields an empty string, the result
	 * set is already closed, or a SQLException occurs; disconnect still runs on each of these
	 * paths.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		DerivedCellSet results = null;
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (connection != null) {
			String query = applyFilters(statement,limited);
			if (query.length() > 0){
				try (Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", query, limited);
					// The row limit is configured per class name with a default of 500, and
					// applies only when limited is true.
					Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(getClass().getCanonicalName(),500);
					if (limited){
						stmt.setMaxRows(rowsToFetch);
						stmt.setFetchSize(rowsToFetch);
					}					
					try (ResultSet rs = stmt.executeQuery(query)) {
						if (!rs.isClosed()) {
							metaData = rs.getMetaData();
							cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
							log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
							moreToLoad=false;
							// A full page means more rows may exist: with a limit of 500, fetching
							// 500 sets moreToLoad, fetching 499 leaves it false.
							if (limited && cellSet.getFetchedRows() == rowsToFetch)
								moreToLoad = true;
							results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
						}
					}
				} catch (SQLException e) {
					log.error("Statement: {}  exception ", query, e);
				}
			}
		}
		disconnect();
		return results;
	}
	
						
	/**
	 * Renders the inherited filters first, then fails if a limited fetch comes back null.
	 */
	@Test
	public void TestMandatorySupplement(){ 
		this.renderFilters();
		Assert.assertNotNull(this.getResults(true,null,null));
	}
}
