package com.github.mikephil.charting.components;

// Stand-in for the chart library: the legend component. The app turns it off on every chart, so
// this stand-in keeps only its on/off switch and draws no legend.

public class Legend extends ComponentBase {
}
