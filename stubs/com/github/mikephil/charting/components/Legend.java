// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.Legend); this stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
