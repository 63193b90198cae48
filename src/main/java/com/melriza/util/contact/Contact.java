/*
 * Cleans a raw name and phone number into a contact. The number keeps only digits and plus signs.
 * The name has each '|' or ':' replaced by '.' and is cut to 21 UTF-16 units, so the name:number
 * form of toString keeps a single colon. create returns null for short numbers. Otherwise the last
 * seven characters of the number, parsed as an int, become the hash code that equals compares.
 */
package com.melriza.util.contact;

public class Contact {

    private static int LENGTH_NUMBER_FOR_HASHCODE = 7;
    public static int MAX_CONTACT_NAME_LENGTH_UTF_16 = 21;

    private String name;
    private String number;
    private int hashCode;

    public static Contact create(String name, String number) {
        String normalizedNumber = normalizePhoneNumber(number);
        String normalizedName = normalizeName(name);
        // Seven characters are the minimum the hash needs: "(012) 34-56" cleans to "0123456" and
        // passes, while "12-34" cleans to "1234" and yields null.
        if (normalizedNumber.length() < LENGTH_NUMBER_FOR_HASHCODE) {
            return null;
        }
        return new Contact(normalizedName, normalizedNumber);
    }

    private Contact(String name, String number) {
        this.name = name;
        this.number = number;
        int numberLength = this.number.length();
        try {
            // If those seven characters include a '+', as in "+123456", parseInt throws, the trace
            // is printed and hashCode keeps its default 0.
            this.hashCode = Integer.parseInt(this.number.substring(numberLength - LENGTH_NUMBER_FOR_HASHCODE, numberLength));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }


    @Override
    public String toString() {
        return name + ":" + number;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Contact)) {
            return false;
        }
        return obj == this || this.hashCode() == obj.hashCode();
    }

    @Override
    public int hashCode() {
        return hashCode;
    }


    private static String normalizePhoneNumber(String phoneNumber) {
        return phoneNumber.replaceAll("[^\\d+]", "");
    }

    private static String normalizeName(String name) {
        String nameNormalized = name.replaceAll("[|:]", ".");
        if (nameNormalized.length() > MAX_CONTACT_NAME_LENGTH_UTF_16) {
            nameNormalized = nameNormalized.substring(0, MAX_CONTACT_NAME_LENGTH_UTF_16);
        }
        return nameNormalized;
    }
}
