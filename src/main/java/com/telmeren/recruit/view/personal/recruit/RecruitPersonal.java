/*
 * Declares RecruitPersonal, a public class with no fields or methods.
 */
package com.telmeren.recruit.view.personal.recruit;

public class RecruitPersonal {
}
