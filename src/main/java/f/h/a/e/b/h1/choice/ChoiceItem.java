/*
 * Plain Choice implementation: the constructor fills the public fields and each getter returns its
 * field unchanged.
 */
package f.h.a.e.b.h1.choice;

public class ChoiceItem implements Choice {
  public int id;
  public String label;
  public int order;

  /**
   * Arguments come label first, then id and order, unlike the getter order.
   */
  public ChoiceItem(String label, int id, int order) {
    this.label = label;
    this.id = id;
    this.order = order;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public int getOrder() {
    return order;
  }
}
