/*
 * Empty Serializable type that ConverterFactory routes to ModelResponseConverter.
 */
package com.cynelin.api.model;

import java.io.Serializable;

public class ApiResult  implements Serializable {
}
