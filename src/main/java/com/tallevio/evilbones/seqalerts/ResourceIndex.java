/*
 * Declares an empty final class with no fields or methods.
 */
package com.tallevio.evilbones.seqalerts;

public final class ResourceIndex {
}
