/*
 * A mutable holder of one attendee's values: each private field has a plain getter and setter with
 * no checks, conversions or derived values. Fields never set read as 0 for ints and null for
 * Strings, which is what AttendeeDAOImplem.selectAttendee returns as its blank Attendee when no
 * row matches.
 */
package com.norralix.finnovating.model;

/**
 * An attendee of the event, a row of the Attendee or Attendee_messages table.
 */
public class Attendee {

    private int id;
    /**
     * event is a bare int, not an Event object.
     */
    private int event;
    private String name;
    /**
     * Kept apart from name; nothing in this class joins the two.
     */
    private String apellido;
    private String position;
    private String company;
    private String img;
    /**
     * role is one int while subroles is a String; nothing here relates them.
     */
    private int role;
    private String description;
    private String web;
    /**
     * web through instagram are Strings copied as given; no link or address format is checked.
     */
    private String linkedin;
    private String twitter;
    private String facebook;
    private String behance;
    private String youtube;
    private String contactmail;
    private String instagram;
    /**
     * vip, sponsor, speaker, exhibitor and favorite are filled from the is_* columns by
     * AttendeeDAOImplem and copied unchanged, so any int, not only 0 or 1, can appear.
     */
    private int vip;
    private int sponsor;
    private int speaker;
    private int exhibitor;
    private int favorite;
    private String note;
    private int score;
    /**
     * Stored in the orderTime column by AttendeeDAOImplem; the names differ.
     */
    private int order;
    private String subroles;
    /**
     * noRead is neither read nor written by AttendeeDAOImplem, so it stays 0 for attendees loaded
     * there.
     */
    private int noRead;
    /**
     * Stored in the lowercase soundcloud column by AttendeeDAOImplem.
     */
    private String soundCloud;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(String linkedin) {
        this.linkedin = linkedin;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getBehance() {
        return behance;
    }

    public void setBehance(String behance) {
        this.behance = behance;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public String getContactmail() {
        return contactmail;
    }

    public void setContactmail(String contactmail) {
        this.contactmail = contactmail;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getSponsor() {
        return sponsor;
    }

    public void setSponsor(int sponsor) {
        this.sponsor = sponsor;
    }

    public int getSpeaker() {
        return speaker;
    }

    public void setSpeaker(int speaker) {
        this.speaker = speaker;
    }

    public int getExhibitor() {
        return exhibitor;
    }

    public void setExhibitor(int exhibitor) {
        this.exhibitor = exhibitor;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getSubroles() {
        return subroles;
    }

    public void setSubroles(String subroles) {
        this.subroles = subroles;
    }

    public int getNoRead() {
        return noRead;
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
    }

    public String getSoundCloud() {
        return soundCloud;
    }

    public void setSoundCloud(String soundCloud) {
        this.soundCloud = soundCloud;
    }
}
