/*
 * Builds a datamart of workflow tasks from the BPM task client instead of a database. getResults
 * loads the current user's task list and wraps it in a SqlCellSet, using the eight columns in
 * axisMap as its layout, then in a DerivedCellSet. renderFilters fills any filters named "Groups"
 * or "Users" with names from the BPM engine. connect returns null, and getPersistenceUnit returns
 * null. setUser must be called first, because getResults returns null while no user is set.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.ATaskDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskInfoDatamart extends ATaskDatamart {
	private static Logger log = LoggerFactory.getLogger("datamarts.".concat(TaskInfoDatamart.class.getName()));
	private IUser user;
	private IDSLMetadataService dslMetadataService;


	/**
	 * Axis 0 lists the task columns in order, and LinkedHashMap keeps that order. The map is
	 * passed to SqlCellSet as the column layout for each result.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("TaskId");
					add("ProcessId");
					add("Priority");
					add("ActualOwner");
					add("Name");
					add("Subject");
					add("Status");
					add("CreatedOn");
				}
			});
		}
	};

	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
	};
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
	};
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
	};
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
	};
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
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
		return "TaskInfo";
	}

	/**
	 * Returns the key list of the primary registered for columnId. If none is registered, it
	 * returns a new empty list rather than null.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	/**
	 * Tests the key against the primary for each name in idMap. Primaries that are absent or have
	 * a null key list are skipped. While idMap stays empty, the loop never runs and the result is
	 * false.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null && primaryList.get(primaryKeyName).getKeys().contains(key))
				return true;
		}
		return false;
	}

	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>();
	}

	public String getPrimaryFilterId() {
		return "";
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
		return null;
	}

	@Override
	public Connection connect() {
		return null;
	}

	public void disconnect() {
	}

	/**
	 * Each filter is cleared before it is refilled, so repeated calls do not add duplicate items.
	 * Names are matched exactly. Every group or user is added with the flag true, and filters with
	 * any other name are only cleared.
	 */
	public void renderFilters() {
		for (DatamartFilter filter : getFilters()) {
			filter.clearData();
			if (filter.getName().equals("Groups"))
				for (String grp : DatamartsServiceBinder.getBpmEngine().getGroups())
					filter.addItem(grp, true);
			if (filter.getName().equals("Users"))
				for (String usr : DatamartsServiceBinder.getBpmEngine().getUsers())
					filter.addItem(usr, true);
		}
	}

	/**
	 * The first call passes false. If that returns null or an empty list, a second call passes
	 * true. Only the second result is kept, even if it is empty.
	 */
	public DerivedCellSet getResults() {
		if(user!=null) {
			List<BPMTaskSummary> tasks = DatamartsServiceBinder.getTaskClient().getUserTaskList(user, false);
			if(tasks==null || tasks.size()==0)
				tasks = DatamartsServiceBinder.getTaskClient().getUserTaskList(user, true);
			return new DerivedCellSet(new SqlCellSet(tasks, getAxisMap()),null,
					DatamartsServiceBinder.getDSLMetadataService(),user);
		} else
			return null;
		}

	/**
	 * Wraps the single task that client returns for taskId and the current user. Whatever
	 * getUserTask returns, including null, becomes the only row.
	 */
	public DerivedCellSet getResultsByTaskId(IBPMTaskClient client, Long taskId) {
		List<BPMTaskSummary> myTasks = new ArrayList<BPMTaskSummary>();
		myTasks.add(client.getUserTask(taskId, user));
		return new DerivedCellSet(new SqlCellSet(myTasks, getAxisMap()),null,DatamartsServiceBinder.getDSLMetadataService(),user);
	}

	/**
	 * The assertion holds only when getResults is non-null, which needs a user to be set on this
	 * instance.
	 */
	@Test
	public void TestTaskInfo() {
		this.renderFilters();
		Assert.assertNotNull(this.getResults());
	}

	}
