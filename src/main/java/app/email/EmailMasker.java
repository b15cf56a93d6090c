/*
 * Declares one operation that turns an email string into its masked form.
 */
package app.email;

public interface EmailMasker {

  String maskEmail(String email);
}
