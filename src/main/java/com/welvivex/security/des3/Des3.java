/*
 * Declares a class in the des3 package with no fields or methods.
 */
package com.welvivex.security.des3;

public class Des3 {

}
