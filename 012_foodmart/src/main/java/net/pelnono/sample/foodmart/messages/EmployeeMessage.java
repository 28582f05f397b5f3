package net.pelnono.sample.foodmart.messages;

import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;

/**
 * The messages about firing an employee. Each message is shown in the user's language: its key is
 * translated through the metadata service, and the default text stands where no translation exists.
 */
public final class EmployeeMessage {
  private final String key;

  private final String defaultText;

  private EmployeeMessage(final String key, final String defaultText) {
    this.key = key;
    this.defaultText = defaultText;
  }

  public static EmployeeMessage fired() {
    return new EmployeeMessage("employee_fired", "The employee was fired.");
  }

  public static EmployeeMessage fireNotAllowed() {
    return new EmployeeMessage("employee_fire_not_allowed", "This employee cannot be fired.");
  }

  public static EmployeeMessage fireStarted() {
    return new EmployeeMessage("employee_fire_started", "Firing the employee has started.");
  }

  /**
   * The message text in the user's language.
   */
  public String getShowMessage(final IDSLMetadataService dslMetadataService, final IUser user) {
    String text = dslMetadataService.translate(user.getLocale().toLanguageTag(), key);
    if (text == null || text.isEmpty() || text.equals(key)) {
      return defaultText;
    }
    return text;
  }
}
