/*
 * Read-only contract for an entry's id, display label and order value.
 */
package f.h.a.e.b.h1.choice;

public interface Choice {
  int getId();

  String getLabel();

  int getOrder();
}
