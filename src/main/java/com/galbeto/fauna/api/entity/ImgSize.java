/*
 * Four image size options, from Original down to Small, in declaration order.
 */
package com.galbeto.fauna.api.entity;

public enum ImgSize {
    Original, Big, Medium, Small;
}
