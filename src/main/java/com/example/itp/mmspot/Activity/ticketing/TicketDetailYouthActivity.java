package com.example.itp.mmspot.Activity.ticketing;

/**
 * Buyer details for youth tickets, opened when the event skips the quantity step. The form and its
 * calls are those of TicketDetailActivity, which reads the "youth" extra itself.
 */
public class TicketDetailYouthActivity extends TicketDetailActivity {
}
