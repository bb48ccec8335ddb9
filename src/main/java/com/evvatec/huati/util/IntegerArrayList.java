package com.evvatec.huati.util;

import java.util.ArrayList;

/**
 * The Class IntegerArrayList.
 *
 */
class IntegerArrayList extends ArrayList<Integer[]> {
}
