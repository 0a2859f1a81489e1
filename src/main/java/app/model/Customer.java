/*
 * Models a customer in Realm: an id and parent id, text contact fields, the integers age, quota,
 * ranking, code and sequence, and links to a Tag owner and an Ellipse location. Each field has a
 * getter and setter that read or write it directly, and nothing here validates values or ties
 * parentId to another record.
 */
package app.model;

import io.realm.RealmObject;

public class Customer extends RealmObject {

    public long id;
    public long parentId;
    public String name;
    public String email;
    public String phone;
    public String address;
    public String note;
    /**
     * City is the one String the constructor leaves unset, so getCity() on a fresh object returns
     * null while the other text getters return "".
     */
    public String city;
    public int age;
    public int quota;
    public int ranking;
    public int code;
    public int sequence;
    /**
     * Owner and location hold references to other Realm objects and are null until their setters
     * run.
     */
    public Tag owner;
    public Ellipse location;

    /**
     * Sets id to 0 explicitly and empties name, email, phone, address and note; the int fields
     * stay 0.
     */
    public Customer() {
        setId(0);
        setName("");
        setEmail("");
        setPhone("");
        setAddress("");
        setNote("");
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getQuota() {
        return quota;
    }

    public String getNote() {
        return note;
    }

    public long getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public void setAge(int v) {
        this.age = v;
    }

    public void setCode(int v) {
        this.code = v;
    }

    public void setOwner(Tag v) {
        this.owner = v;
    }

    public void setSequence(int v) {
        this.sequence = v;
    }

    public void setRanking(int v) {
        this.ranking = v;
    }

    public void setId(long v) {
        this.id = v;
    }

    public void setLocation(Ellipse v) {
        this.location = v;
    }

    public void setEmail(String v) {
        this.email = v;
    }

    public void setPhone(String v) {
        this.phone = v;
    }

    public void setAddress(String v) {
        this.address = v;
    }

    public void setCity(String v) {
        this.city = v;
    }

    public void setQuota(int v) {
        this.quota = v;
    }

    public void setNote(String v) {
        this.note = v;
    }

    public void setParentId(long v) {
        this.parentId = v;
    }

    public void setName(String v) {
        this.name = v;
    }

    public int getAge() {
        return age;
    }

    public int getCode() {
        return code;
    }

    public Tag getOwner() {
        return owner;
    }

    public int getSequence() {
        return sequence;
    }

    public int getRanking() {
        return ranking;
    }

    public long getId() {
        return id;
    }

    public Ellipse getLocation() {
        return location;
    }

    public String getEmail() {
        return email;
    }
}
