/*
 * Plain data holder for one grid slot. SeatsActivity fills it through the setters, and
 * SeatsPickerView reads the status, type, row name, label and pair code to decide how the slot is
 * drawn and whether a tap may select it. Only the covid code and the type are turned into flags
 * here, and nothing checks that the values agree with each other.
 */
package com.zalranex.util.component.SeatsPickerView;

/**
 * One slot of the seat grid that SeatsActivity builds for SeatsPickerView. Slots without a seat
 * have the status Empty.
 */
public class Seat {

    /**
     * Boxed, so a slot can have no id.
     */
    private Integer seatId;
    private String rowName;
    private int number;
    private String label;
    private SeatStatus status;
    private SeatType type;
    private String pairCode;
    /**
     * Zero means not closed; any other value blocks the seat, whatever its status.
     */
    private int covidCode;

    public Integer getSeatId() {
        return seatId;
    }

    public void setSeatId(Integer seatId) {
        this.seatId = seatId;
    }

    /** The seat's label as shown and sent on ("C4"). */
    public String getSeatName() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    /** Accepts a value that is not stored. */
    public void setRowNumber(int rowNumber) {
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public SeatStatus getStatus() {
        return status;
    }

    public void setStatus(SeatStatus status) {
        this.status = status;
    }

    public SeatType getType() {
        return type;
    }

    public void setType(SeatType type) {
        this.type = type;
    }

    /** Code shared by the two halves of a double seat; null for other seats. */
    public String getPairCode() {
        return pairCode;
    }

    public void setPairCode(String pairCode) {
        this.pairCode = pairCode;
    }

    public void setCovidCode(int covidCode) {
        this.covidCode = covidCode;
    }

    /** True when the seat is closed by the distancing rules (a non-zero covid code). */
    public boolean isCovidBlocked() {
        return covidCode != 0;
    }

    /** True for a wheelchair place. */
    public boolean isWheelchair() {
        // Depends on the type only, so a Disabled seat whose status is Available still counts as a
        // wheelchair place.
        return type == SeatType.Disabled;
    }

    /** Accepts the slot's 1-based row in the grid, which is not stored. */
    public void setRow(int row) {
    }

    /** Accepts the slot's 1-based column in the grid, which is not stored. */
    public void setColumn(int column) {
    }
}
