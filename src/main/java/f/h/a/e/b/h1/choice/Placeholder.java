/*
 * Has one method, reject, which never returns normally: throwing null raises a
 * NullPointerException.
 */
package f.h.a.e.b.h1.choice;

public class Placeholder {
  public void reject(int index) {
    throw null;
  }
}
