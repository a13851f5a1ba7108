/*
 * Event carrying an integer status; Lombok's chained setters return the event itself.
 */
package com.pelmebex.xchat_android_core.certification.event;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CertificationResultEvent {
    private int status;
}
