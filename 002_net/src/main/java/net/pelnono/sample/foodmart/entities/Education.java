/*
 * Maps the EDUCATION lookup table, which uses an education-level string as its domain key, and
 * holds three inverse one-to-many lists: employees and reserve employees (mapped by their
 * education field) and customers (mapped by educationLevel). The three lists share one pattern.
 * Each list is created on first use and returned as a read-only view. Public add and remove call
 * the other entity's setter with this or with null, internal add and remove edit the list
 * directly, and each set method detaches every current member before attaching the given ones. No
 * cascade is declared, and dispose leaves the lists alone. Before deletion, preRemove detaches
 * every member of all three lists.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;

@Entity
@Table(name = "EDUCATION")
@SuppressWarnings("all")
public class Education extends BaseUUID implements IEntity {
  /**
   * The education-level text is the domain key for this entity.
   */
  @DomainKey
  @Column(name = "EDUCATION_LEVEL")
  private String educationLevel;
  
  @OneToMany(mappedBy = "education")
  @JoinColumn(name = "EMPLOYEES_ID")
  private List<Employee> employees;
  
  @OneToMany(mappedBy = "education")
  @JoinColumn(name = "RESERVE_EMPLOYEES_ID")
  private List<ReserveEmployee> reserveEmployees;
  
  @OneToMany(mappedBy = "educationLevel")
  @JoinColumn(name = "CUSTOMERS_ID")
  private List<Customer> customers;
  
  public Education() {
  }
  
  /**
   * Every public getter, setter and public add or remove method calls this guard, so any use after
   * dispose throws a RuntimeException.
   */
  private void checkDisposed() {
    if (this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    // Returns early on a repeat call; unlike EDIOrders, related entities are not disposed here.
    if (this.isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public String getEducationLevel() {
    this.checkDisposed();
    return this.educationLevel;
  }
  
  public void setEducationLevel(final String educationLevel) {
    this.checkDisposed();
    this.educationLevel = educationLevel;
  }
  
  public List<Employee> getEmployees() {
    this.checkDisposed();
    // Read-only, but backed by the live list, so later changes are visible through the returned
    // view.
    return Collections.<Employee>unmodifiableList(this.internalGetEmployees());
  }
  
  /**
   * No disposal check here, so the internal methods keep working after dispose.
   */
  public List<Employee> internalGetEmployees() {
    if(this.employees == null){
      this.employees = new ArrayList<Employee>();
    }
    return this.employees;
  }
  
  public void addToEmployees(final Employee employee) {
    this.checkDisposed();
        // Has no null check: a null employee throws NullPointerException.
        employee.setEducation(this);
  }
  
  public void removeFromEmployees(final Employee employee) {
    this.checkDisposed();
        employee.setEducation(null);
  }
  
  public void internalAddToEmployees(final Employee employee) {
    // Null is skipped; a repeated add stores the same employee twice.
    if (employee==null) return;
    this.internalGetEmployees().add(employee);
  }
  
  public void internalRemoveFromEmployees(final Employee employee) {
    // Removes only the first equal entry, and does nothing if the employee is absent.
    this.internalGetEmployees().remove(employee);
  }
  
  public void setEmployees(final List<Employee> employees) {
    // Iterates a snapshot so that removals cannot disturb the loop. With [A, B] replaced by [B,
    // C], B is detached and then attached again.
    final List<Employee> toBeRemoved = new ArrayList<Employee>(this.internalGetEmployees());
    for (Employee _employee : toBeRemoved) {
      this.removeFromEmployees(_employee);
    }
    // A null list throws here, after all current employees have already been detached.
    for (Employee _employee : employees) {
      this.addToEmployees(_employee);
    }
    
  }
  
  public List<ReserveEmployee> getReserveEmployees() {
    this.checkDisposed();
    return Collections.<ReserveEmployee>unmodifiableList(this.internalGetReserveEmployees());
  }
  
  public List<ReserveEmployee> internalGetReserveEmployees() {
    if(this.reserveEmployees == null){
      this.reserveEmployees = new ArrayList<ReserveEmployee>();
    }
    return this.reserveEmployees;
  }
  
  public void addToReserveEmployees(final ReserveEmployee reserveEmployee) {
    this.checkDisposed();
        // Same pattern as employees: the reserve employee's setEducation receives this.
        reserveEmployee.setEducation(this);
  }
  
  public void removeFromReserveEmployees(final ReserveEmployee reserveEmployee) {
    this.checkDisposed();
        reserveEmployee.setEducation(null);
  }
  
  public void internalAddToReserveEmployees(final ReserveEmployee reserveEmployee) {
    // Null is ignored and duplicates are not filtered.
    if (reserveEmployee==null) return;
    this.internalGetReserveEmployees().add(reserveEmployee);
  }
  
  public void internalRemoveFromReserveEmployees(final ReserveEmployee reserveEmployee) {
    this.internalGetReserveEmployees().remove(reserveEmployee);
  }
  
  public void setReserveEmployees(final List<ReserveEmployee> reserveEmployees) {
    // Copy first, then detach each entry, then attach the new list; a null argument fails only
    // after the detaching is done.
    final List<ReserveEmployee> toBeRemoved = new ArrayList<ReserveEmployee>(this.internalGetReserveEmployees());
    for (ReserveEmployee _reserveEmployee : toBeRemoved) {
      this.removeFromReserveEmployees(_reserveEmployee);
    }
    for (ReserveEmployee _reserveEmployee : reserveEmployees) {
      this.addToReserveEmployees(_reserveEmployee);
    }
    
  }
  
  public List<Customer> getCustomers() {
    this.checkDisposed();
    return Collections.<Customer>unmodifiableList(this.internalGetCustomers());
  }
  
  public List<Customer> internalGetCustomers() {
    if(this.customers == null){
      this.customers = new ArrayList<Customer>();
    }
    return this.customers;
  }
  
  public void addToCustomers(final Customer customer) {
    this.checkDisposed();
        // Customers link through setEducationLevel, matching mappedBy on the customers field.
        customer.setEducationLevel(this);
  }
  
  public void removeFromCustomers(final Customer customer) {
    this.checkDisposed();
        customer.setEducationLevel(null);
  }
  
  public void internalAddToCustomers(final Customer customer) {
    // Null is skipped and no duplicate check is made.
    if (customer==null) return;
    this.internalGetCustomers().add(customer);
  }
  
  public void internalRemoveFromCustomers(final Customer customer) {
    this.internalGetCustomers().remove(customer);
  }
  
  public void setCustomers(final List<Customer> customers) {
    // Same detach-then-attach order as the other set methods, working on a snapshot of the current
    // customers.
    final List<Customer> toBeRemoved = new ArrayList<Customer>(this.internalGetCustomers());
    for (Customer _customer : toBeRemoved) {
      this.removeFromCustomers(_customer);
    }
    for (Customer _customer : customers) {
      this.addToCustomers(_customer);
    }
    
  }
  
  @PreRemove
  protected void preRemove() {
    // Snapshots are needed because each removal may change the list being looped over. A list that
    // was never loaded is created empty here, so the loop simply does nothing.
    final List<Employee> tmpEmployees = new ArrayList<Employee>(this.internalGetEmployees());
    for (Employee employee : tmpEmployees) {
       this.removeFromEmployees(employee);
    }
    
    // Reserve employees are detached the same way, each getting setEducation(null).
    final List<ReserveEmployee> tmpReserveEmployees = new ArrayList<ReserveEmployee>(this.internalGetReserveEmployees());
    for (ReserveEmployee reserveEmployee : tmpReserveEmployees) {
       this.removeFromReserveEmployees(reserveEmployee);
    }
    
    // Customers are detached last, through setEducationLevel(null), which leaves no member still
    // attached when the row is deleted.
    final List<Customer> tmpCustomers = new ArrayList<Customer>(this.internalGetCustomers());
    for (Customer customer : tmpCustomers) {
       this.removeFromCustomers(customer);
    }
    
  }
}
