/*
 * Gate and terminal notification whose setup picks the MessageFormat arguments according to which
 * of gate and terminal is set. The airport code and city fill {0} and {1} in every branch.
 */
package com.brivelix.models.notification;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.notification.exception.NotificationException;

import java.text.MessageFormat;

public class FlightStatsGateTerminalNotification extends FlightStatsNotification {

    //region Variables

    private String gate;
    private String terminal;

    //endregion Variables

    public FlightStatsGateTerminalNotification() {
        super(NotificationType.FlightStatsTerminalGate.toString());
    }

    //region Interface Notification

    @Override
    public Notification setup(String title, String text) throws NotificationException {
        setTitle(title);

        // Gate is checked first, so {2} holds the terminal when the gate is empty and the gate
        // when only the terminal is empty; with both set, {2} is the gate and {3} is the terminal.
        // For gate "B12" and no terminal, {2} becomes "B12"; when both are empty the first branch
        // runs and {2} gets the empty terminal.
        if (StringUtils.isEmpty(gate)) {
            setText(MessageFormat.format(text,
                    getAirportCode(),
                    getAirportCity(),
                    terminal));
        } else if (StringUtils.isEmpty(terminal)) {
            setText(MessageFormat.format(text,
                    getAirportCode(),
                    getAirportCity(),
                    gate));
        } else {
            setText(MessageFormat.format(text,
                    getAirportCode(),
                    getAirportCity(),
                    gate,
                    terminal));
        }

        setAutoCancel(true);

        return this;
    }

    //endregion Interface Notification

    //region Getters/Setters

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    //endregion Getters/Setters
}
