/*
 * Serializable holder for an issue type and a list of tickets, shaped like the sample in the
 * comment below. Each ticket pairs a value with its expiry, both stored as strings.
 */
package com.pelmebex.xchat_android_core.auth.entity;

import java.io.Serializable;
import java.util.List;

public class TicketInfo implements Serializable {
 
    /**
     * issue_type : jsapi
     * tickets : [{"expires_in":"7200","ticket":"<TICKET>"},{"expires_in":"7200","ticket":"<TICKET>"}]
     */


    private String issue_type;
    /**
     * Null until setTickets is called; the getter returns the same list object, so callers share
     * it.
     */
    private List<Ticket> tickets;

    public String getIssue_type() {
        return issue_type;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setIssue_type(String issue_type) {
        this.issue_type = issue_type;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    /**
     * An inner, non-static class, so each Ticket needs an enclosing TicketInfo instance to be
     * created.
     */
    public class Ticket implements Serializable {
        /**
         * expires_in : 7200
         * ticket : <TICKET>
         */

        private String expires_in;
        private String ticket;

        public String getExpires_in() {
            return expires_in;
        }

        public String getTicket() {
            return ticket;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }

}
