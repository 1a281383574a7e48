// Stand-in for ACsGuis' GridLayout: places children on a grid (nothing is laid out here).
package fr.aym.acsguis.component.layout;

public class GridLayout {

    public GridLayout(int elementWidth, int elementHeight, int spacing, GridDirection direction, int elementsPerLine) {
    }

    public enum GridDirection {
        HORIZONTAL, VERTICAL
    }
}
