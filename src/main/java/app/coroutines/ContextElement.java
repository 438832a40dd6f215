/*
 * Marker interface joining app coroutine elements to ContextEntry; declares no members.
 */
package app.coroutines;

import context.ContextEntry;

public interface ContextElement extends ContextEntry {
}
