// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind wheelview, not obtainable here):
// items that implement it are shown in OptionsPickerView by getPickerViewText(), others by toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
