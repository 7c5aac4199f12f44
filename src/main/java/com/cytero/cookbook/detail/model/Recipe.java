package com.cytero.cookbook.detail.model;

import java.io.Serializable;

/**
 * The recipe part of a detail answer; kept with DetailInfo, which nothing reads fields of.
 */
public class Recipe implements Serializable {
}
