/*
 * A factory the banner calls whenever it needs a new holder for a page.
 */
package com.galbeto.fauna.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
