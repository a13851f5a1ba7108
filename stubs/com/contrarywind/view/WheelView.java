// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): only its DividerType is used.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        WRAP
    }
}
