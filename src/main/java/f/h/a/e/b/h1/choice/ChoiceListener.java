/*
 * Callback pair: isChoosable asks whether an index may be picked, and onChoose reports the pick.
 */
package f.h.a.e.b.h1.choice;

public interface ChoiceListener {
  boolean isChoosable(int index);

  void onChoose(int index);
}
