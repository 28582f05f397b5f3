/*
 * Runs one fixed SQL query over the cash payment method table and returns its rows as a
 * DerivedCellSet, alongside maps that describe each result column, its entity attribute, its type
 * and its id columns. renderFilters fills selectable filter items from the database. applyFilters
 * turns the base statement, filter conditions and the user's in/not-in id lists into the final
 * SQL. getResults runs that SQL and wraps the rows. The single connection field is shared: connect
 * opens it lazily and disconnect closes it, and both renderFilters and getResults disconnect
 * before they return. getResults also records whether a limited query may have more rows, and a
 * JUnit method drives both steps in order.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.date.SimpleDateFormatter;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.AEntityDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The CashPaymentMethodDatamart is generated due to the Datamart CashPaymentMethod
 */

public class CashPaymentMethodDatamart extends AEntityDatamart {
	/**
	 * The logger name is the fully qualified class name with "datamarts." in front of it, so
	 * logging for it can be configured under that prefix.
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts." + CashPaymentMethodDatamart.class.getName());

	/**
	 * addUserFilter calls user.getUserFilter() without a null check, so setUser must be called
	 * before applyFilters, or renderFilters for a non-id filter, reaches it.
	 */
	private IUser user;
	private IDSLMetadataService dslMetadataService;

	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();

	
	/**
	 * Base query with no where, group by or order by clause, so insertCondition appends conditions
	 * at the end. Aliases are quoted to keep their case and match the axisMap and aliasMap keys.
	 * applyFilters works on a copy and never reassigns this field.
	 */
	private String statement = "select " + "CashPaymentMethod.NUM as \"num\"" + ",CashPaymentMethod.NAME as \"name\""
			+ ",CashPaymentMethod.IMAGE_NAME as \"imageName\"" + ",CashPaymentMethod.LOWER_LIMIT as \"lowerLimit\""
			+ ",CashPaymentMethod.OPEN_DRAWER as \"openDrawer\"" + ",CashPaymentMethod.PAYMENT_TERMINAL as \"paymentTerminal\""
			+ ",CashPaymentMethod.GELD_KARTE as \"geldKarte\""
			+ ",CashPaymentMethod.USE_PIN as \"usePin\"" + ",CashPaymentMethod.CHECKONLINE as \"checkonline\""
			+ ",CashPaymentMethod.PT_DECISION as \"ptDecision\""
			+ ",CashPaymentMethod.SIGNATURE_PAD as \"signaturePad\""+ ",CashPaymentMethod.id as \"__CashPaymentMethod__ID__\" from CASH_PAYMENT_METHOD CashPaymentMethod";

	
	/**
	 * Links each DTO class's id property to the id column alias it is read from; it is handed to
	 * SqlCellSet together with the operative DTOs.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add( "net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id", IDataMart.EType.NONE, "__BaseUUID__ID__" )
			.add( "net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto", "id", IDataMart.EType.NONE, "__CashPaymentMethod__ID__" )

	;
	
	/**
	 * Null while closed; set by connect and reset to null by disconnect only after close succeeds.
	 */
	private Connection connection = null;

	/**
	 * Axis 0 lists the column aliases in the same order as the select list, including the id
	 * column.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{

					add("num");
					add("name");
					add("imageName");
					add("lowerLimit");
					add("openDrawer");
					add("paymentTerminal");
					add("geldKarte");
					add("usePin");
					add("checkonline");
					add("ptDecision");
					add("signaturePad");
					add("__CashPaymentMethod__ID__");
				}
			});
		}
	};

	/**
	 * Maps column aliases to fully qualified entity attributes; the id alias has no entry.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("num", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.num");
			put("name", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.name");
			put("imageName", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.imageName");
			put("lowerLimit", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.lowerLimit");
			put("openDrawer", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.openDrawer");
			put("paymentTerminal", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.paymentTerminal");
			put("geldKarte", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.geldKarte");
			put("usePin", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.usePin");
			put("checkonline", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.checkonline");
			put("ptDecision", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.ptDecision");
			put("signaturePad", "net.pelnono.sample.foodmart.entities.CashPaymentMethod.signaturePad");
		}
	};

	/**
	 * Empty, so no column is given a visibility override.
	 */
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
	};

	/**
	 * Id column aliases and their types; contains walks these keys to find the matching
	 * primaryList entries.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__BaseUUID__ID__", IDataMart.EType.STRING);
			put("__CashPaymentMethod__ID__", IDataMart.EType.STRING);
		}
	};
	/**
	 * One DatamartPrimary per id alias; their key lists back getPrimaryListKeys and contains. The
	 * BaseUUID entry has no matching column in the statement.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__BaseUUID__ID__", new DatamartPrimary("__BaseUUID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__CashPaymentMethod__ID__", new DatamartPrimary("__CashPaymentMethod__ID__", "id", "net.pelnono.sample.foodmart.entities.CashPaymentMethod", false));

		}
	};

	/**
	 * Keys take the form "Entity.attribute" with a lower-camel attribute. renderFilters builds a
	 * key of the same shape from a filter name before it looks one up here.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{

			put("CashPaymentMethod" + ".num", IDataMart.EType.STRING);
			put("CashPaymentMethod" + ".name", IDataMart.EType.STRING);
			put("CashPaymentMethod" + ".imageName", IDataMart.EType.STRING);
			put("CashPaymentMethod" + ".lowerLimit", IDataMart.EType.DOUBLE);
			put("CashPaymentMethod" + ".openDrawer", IDataMart.EType.BOOLEAN);
			put("CashPaymentMethod" + ".paymentTerminal", IDataMart.EType.BOOLEAN);
			put("CashPaymentMethod" + ".geldKarte", IDataMart.EType.BOOLEAN);
			put("CashPaymentMethod" + ".usePin", IDataMart.EType.BOOLEAN);
			put("CashPaymentMethod" + ".checkonline", IDataMart.EType.BOOLEAN);
			put("CashPaymentMethod" + ".ptDecision", IDataMart.EType.BOOLEAN);
			put("CashPaymentMethod" + ".signaturePad", IDataMart.EType.BOOLEAN);
		}
	};

	/**
	 * Only imageName carries an extra type property, a reference to a function that supplies its
	 * values.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
			put("imageName", "net.pelnono.sample.foodmart.functionlibraries.ComboBox.getPaymentMethodMap"); //$NON-NLS-1$
		}
	};

	/**
	 * Handed to SqlCellSet when results are built and read back one key at a time through
	 * getResultAttribute.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<>();
	/**
	 * Set only by getResults; true when a limited query filled its 500-row cap.
	 */
	private boolean moreToLoad = false;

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
		return "CashPaymentMethod";
	}

	/**
	 * An unknown column id gives a new empty list rather than null, so callers can iterate without
	 * checks.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	/**
	 * True when any id column's primary key list holds the key. Entries that are missing or have a
	 * null key list are skipped.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null
					&& primaryList.get(primaryKeyName).getKeys().contains(key))
				return true;
		}
		return false;
	}

	/**
	 * Both filters are single-choice BY_ID filters on an id column. renderFilters skips BY_ID
	 * filters, and applyFilters uses their conditions only as described there.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{

				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseUUID.id", "BaseUUID.id", "", false, false));

				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CashPaymentMethod.id", "CashPaymentMethod.id", "", false, false));

			}
		};
	}

	public String getPrimaryFilterId() {
		return "CashPaymentMethod.id";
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
	 * Reuses an open connection. If opening fails, the error is logged and null is returned, so
	 * every caller checks for null before use.
	 */
	@Override
	public Connection connect() {
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());

			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
		return connection;
	}

	/**
	 * If close throws, the field keeps the old connection, so the next connect returns that
	 * connection rather than opening a new one.
	 */
	public void disconnect() {
		if (connection != null) {
			try {
				connection.close();
				connection = null;
			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
	}

	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * Inserts the condition before the first "order by" or "group by", whichever comes earlier,
	 * cutting at index-1 so it lands before the keyword's leading space. Example: "select x from T
	 * order by x" with " where a=1" finds index 16, keeps "select x from T", and gives "select x
	 * from T where a=1 order by x". If neither keyword is found, the condition is appended. The
	 * keyword search is case-sensitive.
	 */
	public String insertCondition(String filteredStatement, String condition) {
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int index = indexOrderBy;
		if (indexOrderBy == -1) {
			index = indexGroupBy;
		} else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
			index = indexGroupBy;
		}
		if (index > -1)
			return filteredStatement.substring(0, index - 1) + condition + filteredStatement.substring(index - 1);
		return filteredStatement + condition;
	}

	/**
	 * ANDs a condition onto the where clause, wrapping the old clause in parentheses. Example:
	 * "select * from T where a=1" with "(h)" has no order or group by, so the result is "select *
	 * from T where (a=1) and (h)". With " order by x" after a=1, the old clause runs up to the
	 * keyword, giving "where (a=1 ) and (h) order by x".
	 */
	public String insertHistCondition(String filteredStatement, String condition) {
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int indexMin = indexOrderBy;
		if (indexOrderBy == -1) {
			indexMin = indexGroupBy;
		} else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
			indexMin = indexGroupBy;
		}
		String oldCondition = "";
		if (indexAfterWhere > 0) {
			indexAfterWhere = indexAfterWhere + "where ".length();
			if (indexMin > 0) {
				oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
				return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition + filteredStatement.substring(indexMin - 1);
			} else {
				oldCondition = "where ("
						+ filteredStatement.substring(indexAfterWhere, filteredStatement.length())
						+ ") and ";
				return filteredStatement.substring(0, indexAfterWhere - "where ".length()) + oldCondition + condition;
			}
		} else {
			// No where clause exists, so one is opened before the first order or group by keyword,
			// or appended at the end.
			if (indexMin > 0) {
				oldCondition = "where ";
				return filteredStatement.substring(0, indexMin - 1) + oldCondition + condition
						+ filteredStatement.substring(indexMin - 1);
			} else {					//without condition
				oldCondition = "where ";
				return filteredStatement + oldCondition +condition;
			}
		}
	}

	/**
	 * Uses the entity name as its own SQL alias.
	 */
	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql, entity, entity);
	}

	/**
	 * Builds a quoted id list from the user's filter entries whose key contains the entity name.
	 * Example: an in-map entry with ids a and b and the alias CashPaymentMethod gives "
	 * (CashPaymentMethod.id in ('a','b')) ". The not-in map is read only when the in-map is null.
	 */
	public String addUserFilter(String sql, String entity, String entityAlias) {
		String condition = "";
		String retSql = sql;
		if (user.getUserFilter() == null)
			return retSql;
		if (user.getUserFilter().getInFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()) {
				// This is a substring match, so every key that contains the entity name
				// contributes its ids, and all of them are merged into one list.
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals(""))
							idList = idList + ",";
						idList = idList + "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
		} else if (user.getUserFilter().getNotFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals(""))
							idList = idList + ",";
						idList = idList + "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id not in " + idList + ") ";
			}
		}

		// The clause is added only when a list was built and that exact clause is not already in
		// the SQL, so the repeated calls from applyFilters add it once.
		if (condition != "" && !retSql.contains(condition)) {
			// Picks " and " or " where " depending on whether the SQL already has a where clause,
			// checked case-insensitively.
			if (retSql.toLowerCase().contains(" where ")) {
				retSql = insertCondition(retSql, " and " + condition);
			} else {
				retSql = insertCondition(retSql, " where " + condition);
			}
		}
		return retSql;
	}
	
	/**
	 * Loads the choices for value-list filters: each filter's SQL gets the user id restrictions,
	 * then runs, and every row adds one item built from column 1. BY_ID, BY_HISTUUID, BETWEEN and
	 * BETWEEN_DATE filters are skipped. If no connection can be opened, nothing is loaded.
	 */
	public void renderFilters() {
		connect();
		if (connection != null) {
			for (DatamartFilter filter : getFilters()) {
				if (DatamartFilter.FilterType.BY_ID != filter.getType()
						&& DatamartFilter.FilterType.BY_HISTUUID != filter.getType()
						&& DatamartFilter.FilterType.BETWEEN != filter.getType()
						&& DatamartFilter.FilterType.BETWEEN_DATE != filter.getType()) {
					String sql = filter.getSql();
					// Applies the user restriction of every filter's entity and alias to this one
					// filter's SQL, not only its own entity.
					for (DatamartFilter filterById : getFilters()) {
						sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
					}
					log.debug("renderFilter: {}", sql);

					filter.setSql(sql);

					// try-with-resources closes the result set even when reading a row throws; an
					// SQLException is logged and the loop moves to the next filter.
					try (ResultSet rs = connection.createStatement().executeQuery(getVendorSql(filter))) {
						if (rs != null) {
							while (rs.next()) {
								final int type = rs.getMetaData().getColumnType(1);
								switch (type) {
								case Types.CHAR:
								case Types.NVARCHAR:
								case Types.VARCHAR:
								case Types.LONGVARCHAR:
								case Types.NCHAR:
									String displayString = rs.getString(1);
									// The filter name needs at least two dot-separated parts.
									// Example: "CashPaymentMethod.NAME" becomes the typesMap key
									// "CashPaymentMethod.name".
									String[] split = filter.getName().split("\\.");
									String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
									if (typesMap.containsKey(mapKey) && typesMap.get(mapKey) instanceof Enum<?>) {

										displayString = DatamartsServiceBinder.getDSLMetadataService().translate(user.getLocale().toLanguageTag(),displayString);
									}
									filter.addItem(displayString, rs.getString(1), true);
									break;
								case Types.BIGINT:
								case Types.INTEGER:
									filter.addItem(Integer.toString(rs.getInt(1)), Integer.toString(rs.getInt(1)), false);
									break;
								case Types.FLOAT:
									filter.addItem(Float.toString(rs.getFloat(1)), Float.toString(rs.getFloat(1)), false);
									break;
								case Types.NUMERIC:
								case Types.DOUBLE:
									filter.addItem(Double.toString(rs.getDouble(1)), Double.toString(rs.getDouble(1)), false);
									break;
								// A null decimal adds no item. toPlainString avoids exponent form,
								// so a value of 1E+3 is shown as "1000".
								case Types.DECIMAL:
									BigDecimal bigDecimal = rs.getBigDecimal(1);
									if (bigDecimal != null) {
										filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
									}
									break;
								// The display text is the LONGDATE format for the user's locale
								// when a user is set, else Date.toString(). The item value is the
								// vendor-specific SQL date literal.
								case Types.DATE:
									Date date = rs.getDate(1);
									if (date != null) {
										if (user == null) {
											filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
										} else {
											filter.addItem(
													SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date),
													vendorConvertToDateSQL(date), false);
										}
									}
									break;
								case Types.TIMESTAMP:
									Timestamp timestamp = rs.getTimestamp(1);
									if (timestamp != null) {
										if (user == null) {
											filter.addItem(timestamp.toString(),
													vendorConvertToTimestampSQL(timestamp), false);
										} else {
											filter.addItem(
													SimpleDateFormatter.getFormat("LONGDATE", user.getLocale())
															.format(timestamp),
													vendorConvertToTimestampSQL(timestamp), false);
										}
									}
									break;
								// Columns of any other SQL type add no item.
								default:
									break;
								}
							}
						}
					} catch (SQLException e) {
						log.error("{}", e);
					}
				}
			}
		}
		disconnect();
	}

	/**
	 * Starts from the base statement each time. Conditions are computed before any filter's
	 * condition is read.
	 */
	public String applyFilters() {
		String filteredStatement = statement;
		computeConditions();
		DatamartFilter relevantOwner = null;
		// The first BY_ID or BY_HISTUUID filter not marked selectbyid becomes the only
		// non-selectbyid id filter whose condition is applied.
		for (DatamartFilter filter : getFilters()) {
			if (!filter.isSelectbyid() && (DatamartFilter.FilterType.BY_ID == filter.getType()
					|| DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
				relevantOwner = filter;
				break;
			}
		}

		for (DatamartFilter filter : getFilters()) {
			// userFilter
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
			if (DatamartFilter.FilterType.BY_ID == filter.getType()
					|| DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				if ((filter.isSelectbyid() || filter.equals(relevantOwner)) && filter.getCondition() != null) {
					// Without a where clause, the condition either already carries its own "where"
					// or gets one. Otherwise a leading and/or is kept as written, and " and " is
					// added when there is none.
					if (!filteredStatement.toLowerCase().contains(" where ")) {
							if (" " .concat(filter.getCondition()).toLowerCase().contains("where ")) {
								filteredStatement = insertCondition(filteredStatement, " " + filter.getCondition());
							} else {
								filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
							}
						}else if(filter.getCondition().trim().toLowerCase().startsWith("and ") 
								|| filter.getCondition().trim().toLowerCase().startsWith("or ")) {
						filteredStatement = insertCondition(filteredStatement, filter.getCondition());
					} else {
						filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
					}
						
				}
			} else {
				// Other filter types replace their decorated placeholder in the SQL. A null
				// condition aborts with "", which getResults treats as nothing to run.
				if (filter.getCondition() != null)
					filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
				else {
					log.debug("condition was null in CashPaymentMethod:{}", filteredStatement);
					return "";
				}
			}
		}

		// Only the last filter is checked. Its name has its last dotted segment swapped, for
		// example "Foo.id" becomes "Foo.HIST_CURRENT", and that alias feeds the history condition.
		if (getFilters().size() > 0) {
			DatamartFilter filter = getFilters().get(getFilters().size() - 1);
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")),
						".HIST_CURRENT");
				filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(CurrentAlias) + ")");
			}
		}

		log.debug("CashPaymentMethod:" + filteredStatement);
		// Takes the entity part of the primary filter id, "CashPaymentMethod.id" giving
		// "CashPaymentMethod", and cuts it at the first underscore when there is one.
		String entity = getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement, entity);
		return filteredStatement;
	}

	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}

	/**
	 * Returns null when no connection opens, applyFilters returns "", the result set is closed, or
	 * the query throws. The connection is closed on every one of these paths.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (connection != null) {
			String statement = applyFilters();
			if (statement.length() > 0) {
				try {
					log.debug("statement:{} limited:{}", statement, limited);
					// A scrollable, read-only statement; when limited, at most 500 rows are
					// returned and fetched in one batch.
					Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
					if (limited) {
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}
					ResultSet rs = stmt.executeQuery(statement);

					if (!rs.isClosed()) {

						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), 
								DatamartsServiceBinder.getUserAccessService(), false);

						moreToLoad = false;
						// Exactly 500 fetched rows counts as more to load, even if the table holds
						// exactly 500 matching rows.
						if (limited && cellSet.getFetchedRows() == 500) {
							moreToLoad = true;
						}
						disconnect();
						return new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(), user);
					}
				} catch (SQLException e) {
					log.error("Statement: {}  error {}", statement, e);
				}
			}
		}
		disconnect();
		return null;
	}

/*
 * ***************************
 *  TEST (JUnit)
 * ***************************
 */

	@Test
	 public void TestCashPaymentMethod() {
		// Loads the filter choices first, then asserts that a limited query produced a result,
		// which needs a working connection and a successful query.
		renderFilters();		
		Assert.assertNotNull(getResults(true,null,null));
	}	
}
