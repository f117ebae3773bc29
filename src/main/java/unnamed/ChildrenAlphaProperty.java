/*
 * Animatable property that keeps one alpha value for a view group in a view tag and applies it to
 * each child. get returns the stored value, or 1 when none has been set yet.
 */
package unnamed;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

/**
 * 属性辅助类，控制所有子视图的 alpha
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup object) {
    Float alpha = (Float) object.getTag(2131362623);
    return alpha != null ? alpha : 1.0f;
  }

  @Override
  public void set(ViewGroup object, Float value) {
    float alpha = value;
    object.setTag(2131362623, alpha);
    // Only children present at the time of the call are changed; children added later keep their
    // own alpha.
    int count = object.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = object.getChildAt(i);
      child.setAlpha(alpha);
    }
  }
}
