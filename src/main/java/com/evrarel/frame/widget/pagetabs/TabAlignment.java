package com.evrarel.frame.widget.pagetabs;

/**
 * Defines how the titles/views need to be aligned in the 
 * tab banner
 */
enum TabAlignment {
        // Align all tabs to the left
        Left,
        // Align all tabs to the right
        Right,
        // Center all tabs
        Center
}
