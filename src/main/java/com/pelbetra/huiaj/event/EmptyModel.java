/*
 * Declares no fields or methods; instances carry nothing beyond their type.
 */
package com.pelbetra.huiaj.event;

public class EmptyModel {
}
