package com.telnotix.base.model;

/**
 * The labels attached to a goods detail. The detail only carries it; nothing reads its content.
 */
public class LabelInfo {
}
