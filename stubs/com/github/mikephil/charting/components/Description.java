// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.Description); this stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
