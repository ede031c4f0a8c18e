/*
 * Mutable holder for one user's profile and credentials, with no validation or behavior. All text
 * fields start as "" and radius starts as -1. Twelve fields have getters but only seven have
 * setters, so city, lastName, state, token and birthDate stay "" through this class.
 */
package app.analytics;

public final class UserProfile {
    private String phone = "";
    private String label = "";
    private String city = "";
    /**
     * Stays -1 until setRadius is called; no range is enforced.
     */
    private int radius = -1;
    private String address = "";
    private String state = "";
    private String email = "";
    private String password = "";
    private String token = "";
    private String lastName = "";
    private String firstName = "";
    private String birthDate = "";

    public final String getLabel() {
        return label;
    }

    public final String getCity() {
        return city;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getState() {
        return state;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getBirthDate() {
        return birthDate;
    }

    public final String getToken() {
        return token;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getPassword() {
        return password;
    }

    public final int getRadius() {
        return radius;
    }

    public final String getAddress() {
        return address;
    }

    /**
     * Setters store the value as given, including null, so getters can return null despite the ""
     * defaults.
     */
    public final void setLabel(String value) {
        this.label = value;
    }

    public final void setPhone(String value) {
        this.phone = value;
    }

    public final void setEmail(String value) {
        this.email = value;
    }

    public final void setFirstName(String value) {
        this.firstName = value;
    }

    public final void setPassword(String value) {
        this.password = value;
    }

    public final void setRadius(int value) {
        this.radius = value;
    }

    public final void setAddress(String value) {
        this.address = value;
    }
}
