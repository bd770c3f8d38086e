/*
 * Declares an empty final class that has no fields, methods or subclasses.
 */
package com.dalverix.common.model.local;

public final class Void {

}
