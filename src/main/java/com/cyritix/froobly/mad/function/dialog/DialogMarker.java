/*
 * Empty interface with no methods; implementing it adds a type but no behavior.
 */
package com.cyritix.froobly.mad.function.dialog;

public interface DialogMarker {
}
