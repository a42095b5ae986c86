package com.sellato.printlib;

/**
 * Printer type of the terminal, chosen from its model string in PrintUtils.getPrintType.
 */
public enum PrintType {
    PRINT_TYPE_NONE,
    PRINT_TYPE_BT,
    PRINT_TYPE_SP,
    PRINT_TYPE_SPN
}
