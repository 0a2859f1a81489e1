/*
 * Models a profile in Realm: an id, name and email, integer height, weight, age, level, score and
 * rank, and a long lastSeen. Each is read and written directly through a getter and setter with no
 * range checks.
 */
package app.model;

import io.realm.RealmObject;

public class Profile extends RealmObject {

    /**
     * Id starts at 0, and this class never assigns another value, so it stays 0 until setId runs.
     */
    public long id;
    public String name;
    public String email;
    public int height;
    public int weight;
    public int age;
    public int level;
    public int score;
    public int rank;
    public long lastSeen;

    /**
     * Name and email start as "" rather than null; the numeric fields and lastSeen start at 0.
     */
    public Profile() {
        setName("");
        setEmail("");
    }

    public int getRank() {
        return rank;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setId(long v) {
        this.id = v;
    }

    public void setEmail(String v) {
        this.email = v;
    }

    public void setName(String v) {
        this.name = v;
    }

    public void setHeight(int v) {
        this.height = v;
    }

    public void setAge(int v) {
        this.age = v;
    }

    public void setLevel(int v) {
        this.level = v;
    }

    public void setWeight(int v) {
        this.weight = v;
    }

    public void setScore(int v) {
        this.score = v;
    }

    public void setRank(int v) {
        this.rank = v;
    }

    public void setLastSeen(long v) {
        this.lastSeen = v;
    }

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getHeight() {
        return height;
    }

    public int getAge() {
        return age;
    }

    public int getLevel() {
        return level;
    }

    public int getWeight() {
        return weight;
    }

    public int getScore() {
        return score;
    }
}
