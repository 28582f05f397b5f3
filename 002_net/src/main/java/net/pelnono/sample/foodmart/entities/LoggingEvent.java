/*
 * Persists one logging event as a row of LOGGING_EVENT: its message, level, thread, up to four
 * arguments and caller location, plus two one-to-many lists of exception and property rows that
 * point back to it. Public getters and setters first reject a disposed instance. They then
 * delegate to the _persistence_ accessors, which load an attribute missing from the current fetch
 * group and report each write to a registered PropertyChangeListener before storing it. Children
 * are attached and detached through their own setEvent, and a pre-remove callback detaches every
 * child before the row is deleted. The remaining methods give the persistence provider cloning,
 * attribute access by name, session and cache-key storage, and REST link holders.
 */
package net.pelnono.sample.foodmart.entities;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import lombok.SneakyThrows;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * The EclipseLink weaving interfaces are implemented by hand in the lower half of this class, so
 * the provider reaches fields, fetch groups and change tracking through the _persistence_ methods
 * below.
 */
@Entity
@Table(name = "LOGGING_EVENT")
@DiscriminatorValue("LOGGING_EVENT")
public class LoggingEvent implements IEntity, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	/**
	 * Not mapped to a column; once dispose() sets it, it stays true and every later checkDisposed
	 * call throws.
	 */
	@Transient
	@Dispose
	private boolean disposed;
	
	/**
	 * Filled in by the database's identity column on insert; until then it holds the int default
	 * 0, which equalVersions treats as having no identity.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	
	@Column(name = "TIMESTMP")
	private long timestmp;
	
	@Column(name = "FORMATTED_MESSAGE")
	private String formattedMessage;
	
	@Column(name = "LOGGER_NAME")
	private String loggerName;
	
	@Column(name = "LEVEL_STRING")
	private String levelString;
	
	@Column(name = "THREAD_NAME")
	private String threadName;
	
	@Column(name = "REFERENCE_FLAG")
	private int referenceFlag;
	
	@Column(name = "ARG0")
	private String arg0;
	
	@Column(name = "ARG1")
	private String arg1;
	
	@Column(name = "ARG2")
	private String arg2;
	
	@Column(name = "ARG3")
	private String arg3;
	
	@Column(name = "CALLER_FILENAME")
	private String callerFilename;
	
	@Column(name = "CALLER_CLASS")
	private String callerClass;
	
	@Column(name = "CALLER_METHOD")
	private String callerMethod;
	
	@Column(name = "CALLER_LINE")
	private String callerLine;
	
	/**
	 * The child's event attribute owns the link (mappedBy), so this is the inverse side: what gets
	 * written is the child's reference, which addToExceptions and removeFromExceptions set.
	 */
	@JoinColumn(name = "EXCEPTIONS_ID")
	@OneToMany(mappedBy = "event")
	private List<LoggingEventException> exceptions;
	
	/**
	 * Inverse side as for exceptions; the link lives in each property's event attribute.
	 */
	@JoinColumn(name = "PROPS_ID")
	@OneToMany(mappedBy = "event")
	private List<LoggingEventProperty> props;
	
	// ******************************************************************************
	// * dispose handling START
	// ******************************************************************************
	/**
	 * Returns true if this instance is disposed.
	 */
	@Dispose
	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Run first by the public accessors and by addTo/removeFrom; the internal* and _persistence_
	 * methods skip it, so the persistence layer can still read and write a disposed instance.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Marks this instance as disposed. Further access through the getters and
	 * setters will fail afterwards.
	 */
	@Dispose
	public void dispose() {
		// A second call returns here without effect; no method resets the flag, so disposal cannot
		// be undone.
		if (isDisposed()) {
			return;
		}
		disposed = true;
	}
	
	// ******************************************************************************
	// * dispose handling END
	// ******************************************************************************
	

	public int getId() {
		// Every public accessor follows this order: fail if disposed, then go through the
		// _persistence_ accessor rather than the field, so an unfetched value is loaded first and
		// setters raise a change event.
		checkDisposed();
		return _persistence_get_id();
	}
	
	public void setId(int id) {
		checkDisposed();
		_persistence_set_id(id);
	}
	

	public long getTimestmp() {
		checkDisposed();
		return _persistence_get_timestmp();
	}
	
	public void setTimestmp(long timestmp) {
		checkDisposed();
		_persistence_set_timestmp(timestmp);
	}
	

	public String getFormattedMessage() {
		checkDisposed();
		return _persistence_get_formattedMessage();
	}
	
	public void setFormattedMessage(String formattedMessage) {
		checkDisposed();
		_persistence_set_formattedMessage(formattedMessage);
	}
	

	public String getLoggerName() {
		checkDisposed();
		return _persistence_get_loggerName();
	}
	
	public void setLoggerName(String loggerName) {
		checkDisposed();
		_persistence_set_loggerName(loggerName);
	}
	

	public String getLevelString() {
		checkDisposed();
		return _persistence_get_levelString();
	}
	
	public void setLevelString(String levelString) {
		checkDisposed();
		_persistence_set_levelString(levelString);
	}
	

	public String getThreadName() {
		checkDisposed();
		return _persistence_get_threadName();
	}
	
	public void setThreadName(String threadName) {
		checkDisposed();
		_persistence_set_threadName(threadName);
	}
	

	public int getReferenceFlag() {
		checkDisposed();
		return _persistence_get_referenceFlag();
	}
	
	public void setReferenceFlag(int referenceFlag) {
		checkDisposed();
		_persistence_set_referenceFlag(referenceFlag);
	}
	

	public String getArg0() {
		checkDisposed();
		return _persistence_get_arg0();
	}
	
	public void setArg0(String arg0) {
		checkDisposed();
		_persistence_set_arg0(arg0);
	}
	

	public String getArg1() {
		checkDisposed();
		return _persistence_get_arg1();
	}
	
	public void setArg1(String arg1) {
		checkDisposed();
		_persistence_set_arg1(arg1);
	}
	

	public String getArg2() {
		checkDisposed();
		return _persistence_get_arg2();
	}
	
	public void setArg2(String arg2) {
		checkDisposed();
		_persistence_set_arg2(arg2);
	}
	

	public String getArg3() {
		checkDisposed();
		return _persistence_get_arg3();
	}
	
	public void setArg3(String arg3) {
		checkDisposed();
		_persistence_set_arg3(arg3);
	}
	

	public String getCallerFilename() {
		checkDisposed();
		return _persistence_get_callerFilename();
	}
	
	public void setCallerFilename(String callerFilename) {
		checkDisposed();
		_persistence_set_callerFilename(callerFilename);
	}
	

	public String getCallerClass() {
		checkDisposed();
		return _persistence_get_callerClass();
	}
	
	public void setCallerClass(String callerClass) {
		checkDisposed();
		_persistence_set_callerClass(callerClass);
	}
	

	public String getCallerMethod() {
		checkDisposed();
		return _persistence_get_callerMethod();
	}
	
	public void setCallerMethod(String callerMethod) {
		checkDisposed();
		_persistence_set_callerMethod(callerMethod);
	}
	

	public String getCallerLine() {
		checkDisposed();
		return _persistence_get_callerLine();
	}
	
	public void setCallerLine(String callerLine) {
		checkDisposed();
		_persistence_set_callerLine(callerLine);
	}
	

	public List<LoggingEventException> getExceptions() {
		checkDisposed();
		// The wrapper is read-only but backed by the internal list, so it shows later additions
		// and removals; calling add or remove on it throws UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetExceptions());
	}
	
	/**
	 * Replaces the whole collection by detaching every current child and then attaching each given
	 * one; the list itself is only changed if the children's setEvent calls back into the internal
	 * methods.
	 */
	public void setExceptions(List<LoggingEventException> exceptions) {
		// Iterating over a copy keeps the loop valid even if removeFromExceptions ends up
		// shrinking the backing list during the loop.
		List<LoggingEventException> _exceptions = new ArrayList<>(internalGetExceptions());
		for (LoggingEventException e : _exceptions) {
			this.removeFromExceptions(e);
		}
		// A null argument throws NullPointerException here, after the existing children were
		// already detached.
		for (LoggingEventException e : exceptions) {
			this.addToExceptions(e);
		}
	}
	
	/**
	 * Creates the list on first use through the persistence setter, so a listener sees an
	 * exceptions change from null to an empty list at that moment.
	 */
	public List<LoggingEventException> internalGetExceptions() {
		if(_persistence_get_exceptions() == null) {
			_persistence_set_exceptions(new ArrayList<LoggingEventException>());
		}
		return _persistence_get_exceptions();
	}
	
	public void addToExceptions(LoggingEventException loggingEventException) {
		checkDisposed();
		// Only the child's back reference is set here; this entity's list is left to whatever the
		// child's setEvent does.
		loggingEventException.setEvent(this);
	}
	
	public void removeFromExceptions(LoggingEventException loggingEventException) {
		checkDisposed();
		loggingEventException.setEvent(null);
	}
	
	
	public void internalAddToExceptions(LoggingEventException loggingEventException) {
		// Null is ignored, but nothing prevents adding the same child twice, since ArrayList.add
		// accepts duplicates.
		if(loggingEventException == null) {
			return;
		}
		this.internalGetExceptions().add(loggingEventException);
	}
	
	public void internalRemoveFromExceptions(LoggingEventException loggingEventException) {
		// List.remove(Object) drops only the first match and does nothing when the element is
		// absent.
		this.internalGetExceptions().remove(loggingEventException);
	}
	
	

	public List<LoggingEventProperty> getProps() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetProps());
	}
	
	/**
	 * Same detach-all then attach-each scheme as setExceptions, applied to the property rows.
	 */
	public void setProps(List<LoggingEventProperty> props) {
		List<LoggingEventProperty> _props = new ArrayList<>(internalGetProps());
		for (LoggingEventProperty e : _props) {
			this.removeFromProps(e);
		}
		for (LoggingEventProperty e : props) {
			this.addToProps(e);
		}
	}
	
	/**
	 * Lazily creates the props list through the persistence setter, firing a change event from
	 * null to empty.
	 */
	public List<LoggingEventProperty> internalGetProps() {
		if(_persistence_get_props() == null) {
			_persistence_set_props(new ArrayList<LoggingEventProperty>());
		}
		return _persistence_get_props();
	}
	
	public void addToProps(LoggingEventProperty loggingEventProperty) {
		checkDisposed();
		loggingEventProperty.setEvent(this);
	}
	
	public void removeFromProps(LoggingEventProperty loggingEventProperty) {
		checkDisposed();
		loggingEventProperty.setEvent(null);
	}
	
	
	public void internalAddToProps(LoggingEventProperty loggingEventProperty) {
		if(loggingEventProperty == null) {
			return;
		}
		this.internalGetProps().add(loggingEventProperty);
	}
	
	public void internalRemoveFromProps(LoggingEventProperty loggingEventProperty) {
		this.internalGetProps().remove(loggingEventProperty);
	}
	
	
	
	/**
	 * Equality rests on the id alone, and an id of 0 counts as unsaved, so two distinct unsaved
	 * instances are never equal; only the same reference is.
	 */
	public boolean equalVersions(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LoggingEvent other = (LoggingEvent)obj;
		// Example: ids 5 and 5 give true; ids 0 and 0 fall through to false because neither is
		// nonzero; ids 5 and 7 give false.
		if (this._persistence_get_id() == other._persistence_get_id())
			return (other._persistence_get_id() != 0 || this._persistence_get_id() != 0);
		else
			return false;
	}
	
	
	public boolean equals(Object obj) { 
		return equalVersions(obj); 
	}
	
	/**
	 * Hash is 31 + id, so id 5 gives 36 and an unsaved instance gives 31; the hash changes when
	 * the database assigns the id, as equals does.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + _persistence_get_id();
		return result;
	}
	
	/**
	 * JPA callback run before the row is deleted: each exception and property child gets a null
	 * event, so no child still points at the removed row.
	 */
	@PreRemove 
	protected void preRemove() {
		// Copies are iterated for the same reason as in setExceptions; removeFrom* calls
		// checkDisposed, so this throws if the instance was disposed.
		List<LoggingEventException> _exceptions = new ArrayList<>(internalGetExceptions());
		for (LoggingEventException e : _exceptions) {
			this.removeFromExceptions(e);
		}
		List<LoggingEventProperty> _props = new ArrayList<>(internalGetProps());
		for (LoggingEventProperty e : _props) {
			this.removeFromProps(e);
		}
	}
	
	static final long serialVersionUID = -7535178780140244822L;

	/**
	 * Called on a fresh clone: it clears listener, fetch group, session and primary-key holder so
	 * the copy shares no tracking state with the source. The cache key is kept and the same
	 * instance is returned.
	 */
	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	
	@Override
	@SneakyThrows
	public Object _persistence_shallow_clone() {
		// Object.clone copies every field, including the list references; SneakyThrows rethrows
		// CloneNotSupportedException without declaring it, and Cloneable keeps that from
		// occurring.
		return super.clone();
	}
	
	
	@Override
	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	@Override
	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;		
	}
	
	
	@Override
	public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	@Override
	public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}
	
	
	@Override
	public Object _persistence_new(PersistenceObject parent) {
		// The parent argument is ignored; the provider gets an empty instance with default field
		// values.
		return new LoggingEvent(); 
	}
	
	
	
	/**
	 * Provider-side primary-key object, separate from the mapped id field; transient, so it is not
	 * serialized, and cleared on clone.
	 */
	protected transient Object _persistence_primaryKey;
	
	protected transient org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey;
	
	

	
	@Override
	public Object _persistence_get(String attribute) {
		// Names are compared with ==, by reference, so a match needs the same interned string as
		// these literals; any other name, including an equal but non-interned string, reaches the
		// final null. Primitive fields come back boxed.
		if(attribute == "levelString") {
			return levelString;
		} else if(attribute == "callerLine") {
			return callerLine;
		} else if(attribute == "callerFilename") {
			return callerFilename;
		} else if(attribute == "timestmp") {
			return timestmp;
		} else if(attribute == "threadName") {
			return threadName;
		} else if(attribute == "callerClass") {
			return callerClass;
		} else if(attribute == "exceptions") {
			return exceptions;
		} else if(attribute == "props") {
			return props;
		} else if(attribute == "arg3") {
			return arg3;
		} else if(attribute == "referenceFlag") {
			return referenceFlag;
		} else if(attribute == "arg2") {
			return arg2;
		} else if(attribute == "callerMethod") {
			return callerMethod;
		} else if(attribute == "formattedMessage") {
			return formattedMessage;
		} else if(attribute == "arg1") {
			return arg1;
		} else if(attribute == "arg0") {
			return arg0;
		} else if(attribute == "id") {
			return id;
		} if(attribute == "loggerName") {
			return loggerName;
		}
	
		
		return null;
	}
	
	@Override
	public void _persistence_set(String attribute, Object value) {
			// Writes the field directly, with no fetch check and no change event. An unknown name
			// is silently ignored.
			if(attribute == "levelString") {
				levelString =  (String)value; return;
		} else if(attribute == "callerLine") {
				callerLine =  (String)value; return;
		} else if(attribute == "callerFilename") {
				callerFilename =  (String)value; return;
		} else if(attribute == "timestmp") {
				// The cast unboxes a Long, so a null value throws NullPointerException and a value
				// of another type throws ClassCastException; id and referenceFlag behave the same
				// with Integer.
				timestmp =  (long)value; return;
		} else if(attribute == "threadName") {
				threadName =  (String)value; return;
		} else if(attribute == "callerClass") {
				callerClass =  (String)value; return;
		} else if(attribute == "exceptions") {
				exceptions =  (List<LoggingEventException>)value; return;
		} else if(attribute == "props") {
				props =  (List<LoggingEventProperty>)value; return;
		} else if(attribute == "arg3") {
				arg3 =  (String)value; return;
		} else if(attribute == "referenceFlag") {
				referenceFlag =  (int)value; return;
		} else if(attribute == "arg2") {
				arg2 =  (String)value; return;
		} else if(attribute == "callerMethod") {
				callerMethod =  (String)value; return;
		} else if(attribute == "formattedMessage") {
				formattedMessage =  (String)value; return;
		} else if(attribute == "arg1") {
				arg1 =  (String)value; return;
		} else if(attribute == "arg0") {
				arg0 =  (String)value; return;
		} else if(attribute == "id") {
				id =  (int)value; return;
		}	if(attribute == "loggerName") {
				loggerName =  (String)value; return;
		}
	}
	
	/**
	 * Each _persistence_ getter first loads the attribute if the fetch group left it out, then
	 * returns the raw field.
	 */
	public String _persistence_get_levelString() {
		_persistence_checkFetched("levelString");
		return this.levelString;
	}

	public void _persistence_set_levelString(String levelString) {
		_persistence_checkFetchedForSet("levelString");
		// The event is raised before the assignment so the listener receives the previous value as
		// oldValue.
		_persistence_propertyChange("levelString", this.levelString, levelString);
		this.levelString = levelString;
	}
	
	public String _persistence_get_callerLine() {
		_persistence_checkFetched("callerLine");
		return this.callerLine;
	}

	public void _persistence_set_callerLine(String callerLine) {
		_persistence_checkFetchedForSet("callerLine");
		_persistence_propertyChange("callerLine", this.callerLine, callerLine);
		this.callerLine = callerLine;
	}
	
	public String _persistence_get_callerFilename() {
		_persistence_checkFetched("callerFilename");
		return this.callerFilename;
	}

	public void _persistence_set_callerFilename(String callerFilename) {
		_persistence_checkFetchedForSet("callerFilename");
		_persistence_propertyChange("callerFilename", this.callerFilename, callerFilename);
		this.callerFilename = callerFilename;
	}
	
	public long _persistence_get_timestmp() {
		_persistence_checkFetched("timestmp");
		return this.timestmp;
	}

	public void _persistence_set_timestmp(long timestmp) {
		_persistence_checkFetchedForSet("timestmp");
		// The values are boxed into new Long objects; since _persistence_propertyChange compares
		// references, these never match, and the event fires even when the timestamp is unchanged.
		_persistence_propertyChange("timestmp", new Long(this.timestmp), new Long(timestmp));
		this.timestmp = timestmp;
	}
	
	public String _persistence_get_threadName() {
		_persistence_checkFetched("threadName");
		return this.threadName;
	}

	public void _persistence_set_threadName(String threadName) {
		_persistence_checkFetchedForSet("threadName");
		_persistence_propertyChange("threadName", this.threadName, threadName);
		this.threadName = threadName;
	}
	
	public String _persistence_get_callerClass() {
		_persistence_checkFetched("callerClass");
		return this.callerClass;
	}

	public void _persistence_set_callerClass(String callerClass) {
		_persistence_checkFetchedForSet("callerClass");
		_persistence_propertyChange("callerClass", this.callerClass, callerClass);
		this.callerClass = callerClass;
	}
	
	/**
	 * Raw List types here stand in for the typed collection fields; what the provider stores is
	 * not checked against the element type.
	 */
	public List _persistence_get_exceptions() {
		_persistence_checkFetched("exceptions");
		return this.exceptions;
	}

	public void _persistence_set_exceptions(List exceptions) {
		_persistence_checkFetchedForSet("exceptions");
		_persistence_propertyChange("exceptions", this.exceptions, exceptions);
		this.exceptions = exceptions;
	}
	
	public List _persistence_get_props() {
		_persistence_checkFetched("props");
		return this.props;
	}

	public void _persistence_set_props(List props) {
		_persistence_checkFetchedForSet("props");
		_persistence_propertyChange("props", this.props, props);
		this.props = props;
	}
	
	public String _persistence_get_arg3() {
		_persistence_checkFetched("arg3");
		return this.arg3;
	}

	public void _persistence_set_arg3(String arg3) {
		_persistence_checkFetchedForSet("arg3");
		_persistence_propertyChange("arg3", this.arg3, arg3);
		this.arg3 = arg3;
	}
	
	public int _persistence_get_referenceFlag() {
		_persistence_checkFetched("referenceFlag");
		return this.referenceFlag;
	}

	public void _persistence_set_referenceFlag(int referenceFlag) {
		_persistence_checkFetchedForSet("referenceFlag");
		// New Integer objects also mean an event fires on every call, whatever the old and new
		// values.
		_persistence_propertyChange("referenceFlag", new Integer(this.referenceFlag), new Integer(referenceFlag));
		this.referenceFlag = referenceFlag;
	}
	
	public String _persistence_get_arg2() {
		_persistence_checkFetched("arg2");
		return this.arg2;
	}

	public void _persistence_set_arg2(String arg2) {
		_persistence_checkFetchedForSet("arg2");
		_persistence_propertyChange("arg2", this.arg2, arg2);
		this.arg2 = arg2;
	}
	
	public String _persistence_get_callerMethod() {
		_persistence_checkFetched("callerMethod");
		return this.callerMethod;
	}

	public void _persistence_set_callerMethod(String callerMethod) {
		_persistence_checkFetchedForSet("callerMethod");
		_persistence_propertyChange("callerMethod", this.callerMethod, callerMethod);
		this.callerMethod = callerMethod;
	}
	
	public String _persistence_get_formattedMessage() {
		_persistence_checkFetched("formattedMessage");
		return this.formattedMessage;
	}

	public void _persistence_set_formattedMessage(String formattedMessage) {
		_persistence_checkFetchedForSet("formattedMessage");
		_persistence_propertyChange("formattedMessage", this.formattedMessage, formattedMessage);
		this.formattedMessage = formattedMessage;
	}
	
	public String _persistence_get_arg1() {
		_persistence_checkFetched("arg1");
		return this.arg1;
	}

	public void _persistence_set_arg1(String arg1) {
		_persistence_checkFetchedForSet("arg1");
		_persistence_propertyChange("arg1", this.arg1, arg1);
		this.arg1 = arg1;
	}
	
	public String _persistence_get_arg0() {
		_persistence_checkFetched("arg0");
		return this.arg0;
	}

	public void _persistence_set_arg0(String arg0) {
		_persistence_checkFetchedForSet("arg0");
		_persistence_propertyChange("arg0", this.arg0, arg0);
		this.arg0 = arg0;
	}
	
	public int _persistence_get_id() {
		_persistence_checkFetched("id");
		return this.id;
	}

	public void _persistence_set_id(int id) {
		_persistence_checkFetchedForSet("id");
		// Routes id changes through change tracking like any other attribute; setId reaches this
		// after its disposal check.
		_persistence_propertyChange("id", new Integer(this.id), new Integer(id));
		this.id = id;
	}
	
	public String _persistence_get_loggerName() {
		_persistence_checkFetched("loggerName");
		return this.loggerName;
	}

	public void _persistence_set_loggerName(String loggerName) {
		_persistence_checkFetchedForSet("loggerName");
		_persistence_propertyChange("loggerName", this.loggerName, loggerName);
		this.loggerName = loggerName;
	}
	

	
	@Override
	public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}
	
	@Override
	public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		_persistence_listener = listener;
	}
	
	public void _persistence_propertyChange(String name, Object oldValue , Object newValue) {
		// Only fires with a listener set and when the references differ: the same String object
		// twice is skipped, while "a" and a separately built "a" still produce an event.
		if(_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(this, name, oldValue, newValue));
		}
	}
	
	@Override
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	@Override
	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}
	
	/**
	 * Transient, so serialization drops it; post-clone also clears it, so a copy starts without
	 * change tracking.
	 */
	protected transient PropertyChangeListener _persistence_listener;
	
	@Override
	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	@Override
	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	@Override
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	@Override
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;		
	}

	/**
	 * Left empty: resetting does nothing, and the fetch group stays as set.
	 */
	@Override
	public void _persistence_resetFetchGroup() {
	}

	@Override
	public boolean _persistence_isAttributeFetched(String attribute) {
		// A null fetch group means the whole object was loaded, so every attribute counts as
		// fetched.
		return null == this._persistence_fetchGroup || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		if(!_persistence_isAttributeFetched(attribute)) {
			// Asks the entity manager to load the missing attribute before the caller reads the
			// field.
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute((FetchGroupTracker)this, attribute);
		}
	}
	
	public void _persistence_checkFetchedForSet(String attribute) {
		if(!_persistence_isAttributeFetched(attribute)) {
			// Write variant: lets the entity manager handle an attribute that was not fetched
			// before it is overwritten.
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet((FetchGroupTracker)this, attribute);
		}
	}
	
	/**
	 * Excluded from the mapping and from XML binding but, lacking the transient keyword, still
	 * kept by Java serialization, unlike the neighboring provider fields.
	 */
	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;
	
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	
	protected transient org.eclipse.persistence.sessions.Session _persistence_session;
	
	
	@Override
	public List _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}

	@Override
	public void _persistence_setRelationships(List relationshipInfo) {
		this._persistence_relationshipInfo = relationshipInfo;		
	}
	
	/**
	 * Holds relationship info for the provider's REST support; only stored and returned here.
	 */
	protected transient List _persistence_relationshipInfo;
	

	@Override
	public org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_getHref() {
		return this._persistence_href;
	}

	@Override
	public void _persistence_setHref(org.eclipse.persistence.internal.jpa.rs.metadata.model.Link href) {
		this._persistence_href = href;
	}

	@Override
	public org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}

	@Override
	public void _persistence_setLinks(org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks links) {
		this._persistence_links = links;		
	}

	/**
	 * REST self link and item links, plain holders set and read by the provider, not serialized.
	 */
	protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_href;
	
	protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_links;
}
