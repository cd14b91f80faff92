/*
 * An empty class with no fields, methods or base type.
 */
package com.telmeren.recruit.view.personal.jobs;

public class PersonalPartnerFragment {
}
