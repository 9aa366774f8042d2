package com.sollevik.dxzlqs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

    @Test
    public void jsonValidatorAcceptsOnlyWholeJson() {
        JsonValidator validator = new JsonValidator();
        assertTrue(validator.validate("{\"resultcode\":\"200\",\"resultvalue\":{\"a\":[1,2]}}"));
        assertFalse(validator.validate("{\"resultcode\":\"200\""));
        assertFalse(validator.validate("{\"resultcode\":\"200\"}<html>"));
        assertFalse(validator.validate("<html>maintenance</html>"));
        assertFalse(validator.validate(""));
    }

    @Test
    public void toIntIsZeroForWhatIsNoNumber() {
        assertEquals(12, StringUtil.toInt(" 12 "));
        assertEquals(0, StringUtil.toInt("abc"));
        assertEquals(0, StringUtil.toInt(null));
        assertTrue(StringUtil.isEmpty("  "));
    }
}
