/*
 * Abstract class with no members, so it cannot be instantiated on its own.
 */
package org.pritetix.audio;

public abstract class ComponentMarker {

}
